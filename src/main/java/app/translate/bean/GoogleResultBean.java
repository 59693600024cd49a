/*
 * Holds a reply parsed by Gson: its text and its status code. Value equality, hashing and toString
 * cover both fields.
 */
package app.translate.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class GoogleResultBean {

  /**
   * Gson fills content from the JSON key message and responseCode from the key code. Renaming the
   * Java fields keeps the mapping as long as these annotations stay.
   */
  @SerializedName("message")
  private String content;
  @SerializedName("code")
  private int responseCode;

  public final String getContent() {
    return content;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other instanceof GoogleResultBean) {
      GoogleResultBean bean = (GoogleResultBean) other;
      if (Objects.equals(this.content, bean.content) && this.responseCode == bean.responseCode) {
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
    String currentContent = this.content;
    // The hash is content's hash times 31, plus the code. With null content and code 200, the
    // result is 0 * 31 + 200 = 200.
    return ((currentContent != null ? currentContent.hashCode() : 0) * 31) + this.responseCode;
  }

  @Override
  public String toString() {
    return "GoogleBean(content=" + this.content + ", responseCode=" + this.responseCode + ")";
  }
}
