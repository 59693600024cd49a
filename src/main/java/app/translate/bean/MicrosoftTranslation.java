/*
 * Holds one translated text and its target language. Equality and hashing are null-safe over both
 * fields.
 */
package app.translate.bean;

import java.util.Objects;

public final class MicrosoftTranslation {

  private String text;
  private String targetLanguage;

  public final String getText() {
    return text;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      if (other instanceof MicrosoftTranslation) {
        MicrosoftTranslation bean = (MicrosoftTranslation) other;
        if (Objects.equals(text, bean.text) && Objects.equals(targetLanguage, bean.targetLanguage)) {
          return true;
        }
      }
      return false;
    }
  }

  @Override
  public int hashCode() {
    String value = this.text;
    // With both fields null the hash is 0 * 31 + 0 = 0. With only text set, it is text's hash
    // times 31.
    int hash = (value != null ? value.hashCode() : 0) * 31;
    value = this.targetLanguage;
    return hash + (value != null ? value.hashCode() : 0);
  }

  @Override
  public String toString() {
    // toString labels targetLanguage as "to", so logged output does not match the field name.
    return "MicrosoftTranslation(text=" + this.text + ", to=" + this.targetLanguage + ")";
  }
}
