/*
 * A single-method interface that receives an error message string.
 */
package app.translate.callback;

public interface ErrorCallback {

  void onError(String errorMsg);

}
