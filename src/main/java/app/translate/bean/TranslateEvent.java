/*
 * Packs one translation outcome for delivery: a result code, the text or null, and the callback
 * that should receive them.
 */
package app.translate.bean;

import app.translate.TranslateHelper.TranslateCallback;

public final class TranslateEvent {

  /**
   * All three fields are final and set only by the constructor, so an event cannot change after it
   * is posted.
   */
  private final int code;
  private final String message;
  private final TranslateCallback listener;

  public TranslateEvent(int code, String message, TranslateCallback listener) {
    this.code = code;
    this.message = message;
    this.listener = listener;
  }

  public final TranslateCallback getTranslateCallback() {
    return this.listener;
  }

  public final int getTranslateResultCode() {
    return this.code;
  }

  public final String getTranslateContent() {
    return this.message;
  }
}
