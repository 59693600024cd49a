package app.translate.bean;

/**
 * Immutable error message paired with a numeric code.
 */
public final class ErrorInfo {

  private final String message;
  private final int code;

  public ErrorInfo(String message, int code) {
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
