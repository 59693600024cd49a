/*
 * Holds a Microsoft translation reply: a status code, a detected language and a list of
 * translations. Only the status code and the list have getters, while all three fields take part
 * in equality and hashing.
 */
package app.translate.bean;

import java.util.List;
import java.util.Objects;

public final class MicrosoftTransBean {

  private int statusCode;
  /**
   * DetectedLanguage keeps Object's equals. Two beans that hold different DetectedLanguage
   * instances are therefore unequal even when everything else matches.
   */
  private DetectedLanguage detectedLanguage;
  private List<MicrosoftTranslation> translations;

  public final int getStatusCode() {
    return statusCode;
  }

  public final List<MicrosoftTranslation> getTranslations() {
    return translations;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other instanceof MicrosoftTransBean) {
      MicrosoftTransBean bean = (MicrosoftTransBean) other;
      if (this.statusCode == bean.statusCode &&
          Objects.equals(this.detectedLanguage, bean.detectedLanguage) &&
          Objects.equals(this.translations, bean.translations)) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // The hash is built as ((statusCode * 31) + language hash) * 31 + list hash, with null
    // counting as 0. For statusCode 1 and both fields null: 31, then 31 * 31 = 961, then 961 + 0 =
    // 961.
    int hash = this.statusCode * 31;
    DetectedLanguage language = this.detectedLanguage;
    hash = (hash + (language != null ? language.hashCode() : 0)) * 31;
    List<MicrosoftTranslation> translationList = this.translations;
    return hash + (translationList != null ? translationList.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "MicrosoftTransBean(StatusCode=" + this.statusCode + ", detectedLanguage=" +
        this.detectedLanguage + ", translations=" + this.translations + ")";
  }
}
