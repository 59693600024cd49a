package app.translate.bean;

/**
 * An HTTP reply: its body as text (message) and its status code; JsonCallback hands it to
 * GoogleResultBean as JSON, so the field names stay.
 */
public final class HttpResult {

  private final String message;
  private final int code;

  /**
   * Both values are stored exactly as given; a null message is kept as null.
   */
  public HttpResult(String message, int code) {
    this.message = message;
    this.code = code;
  }

  public final String getMessage() {
    return message;
  }

  public final int getCode() {
    return code;
  }
}
