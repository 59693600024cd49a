package app.translate.bean;

public final class TransResult {

  /**
   * Has no setter, so it is filled only by reflection or deserialization.
   */
  private String translatedText;

  public final String getData() {
    return translatedText;
  }

}
