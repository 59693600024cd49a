package app.translate.callback;

public interface ResultCallback {

  /**
   * Receives the translated text when a translation succeeds.
   */
  void onResult(String result);

}
