/*
 * Carries a translated string and a list of strings, exposed only through getters.
 */
package app.translate.bean;

import java.util.List;

public final class TransResult {

  private String translatedText;
  private List<String> array;

  public final String getTranslatedText() {
    return translatedText;
  }

  public final List<String> getArray() {
    return array;
  }

}
