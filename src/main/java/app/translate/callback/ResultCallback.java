package app.translate.callback;

public interface ResultCallback {

  /**
   * Receives the reason the Google path failed (the job then tries Microsoft).
   */
  void onResult(String message);

}
