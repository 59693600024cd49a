/*
 * Describes one translation request: the text, the source and target languages, the requesting
 * package name and the callback to notify. Equality and hashing look only at the text and the
 * package name.
 */
package app.translate.bean;

import java.util.Objects;

import app.translate.TranslateConfig;
import app.translate.TranslateHelper.TranslateCallback;

public final class TranslateTask {

  /**
   * fromLanguage, toLanguage and listener are left out of equals and hashCode. Two requests for
   * the same text from the same package therefore match even when their target languages differ.
   */
  private String text;
  private String fromLanguage;
  private String toLanguage;
  private String packageName;
  private TranslateCallback listener;

  public TranslateTask(String text, String fromLanguage, String toLanguage, String packageName, TranslateCallback listener) {
    this.text = text;
    this.fromLanguage = fromLanguage;
    this.toLanguage = toLanguage;
    this.packageName = packageName;
    this.listener = listener;
    TranslateConfig.instance.getModeNone();
  }

  public final TranslateCallback getListener() {
    return this.listener;
  }

  public final String getText() {
    return this.text;
  }

  public final String getFromLanguage() {
    return this.fromLanguage;
  }

  public final String getToLanguage() {
    return this.toLanguage;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TranslateTask)) {
      return false;
    }
    TranslateTask bean = (TranslateTask) other;
    boolean isEqual;
    // A task with null text or package name is equal only to itself.
    if (this.text == null || this.packageName == null) {
      isEqual = false;
    } else {
      // Only this side is checked for null. A task with text "hi" and a package compared against
      // one with null text returns false through Objects.equals rather than failing.
      if (Objects.equals(this.text, bean.text) && Objects.equals(this.packageName, bean.packageName)) {
        isEqual = true;
      } else {
        isEqual = false;
      }
    }
    return isEqual;
  }

  @Override
  public int hashCode() {
    String packageNameValue = this.packageName;
    // Objects.hashCode maps null to 0. A task with both fields null hashes to 0 * 31 + 0 = 0, in
    // line with equals treating such a task as equal only to itself.
    int hash = Objects.hashCode(packageNameValue);
    String textValue = this.text;
    return hash * 31 + Objects.hashCode(textValue);
  }
}
