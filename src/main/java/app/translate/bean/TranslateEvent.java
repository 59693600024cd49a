package app.translate.bean;

import app.translate.TranslateCallback;

/**
 * Immutable event carrying a status code, message and the callback to notify.
 */
public final class TranslateEvent {

  private final int code;
  private final String message;
  private final TranslateCallback listener;

  public TranslateEvent(int code, String message, TranslateCallback listener) {
    this.code = code;
    this.message = message;
    this.listener = listener;
  }

  public final TranslateCallback getListener() {
    return this.listener;
  }

  public final int getCode() {
    return this.code;
  }

  public final String getMessage() {
    return this.message;
  }
}
