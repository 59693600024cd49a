/*
 * Holds a translation result together with a numeric result code and a message. Value equality and
 * hashing cover all three fields.
 */
package app.translate.bean;

import java.util.Objects;

public final class ResultBean {

  private TransResult result;
  private int resultCode;
  private String resultMsg;

  public final TransResult getResult() {
    return result;
  }

  public final int getResultCode() {
    return resultCode;
  }

  public final String getResultMsg() {
    return resultMsg;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other instanceof ResultBean) {
      ResultBean bean = (ResultBean) other;
      // The result and the code are compared first. The message is checked only when both already
      // match.
      if (Objects.equals(this.result, bean.result) && this.resultCode == bean.resultCode) {
        return Objects.equals(this.resultMsg, bean.resultMsg);
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    TransResult currentResult = this.result;
    // The hash is (result hash * 31 + resultCode) * 31 + message hash, with null counting as 0.
    // For a null result, code 4 and a null message: (0 + 4) * 31 + 0 = 124.
    int hash = (currentResult != null ? currentResult.hashCode() : 0) * 31 + this.resultCode;
    String message = this.resultMsg;
    return hash * 31 + (message != null ? message.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "Bean(result=" + this.result + ", resultCode=" + this.resultCode + ", resultMsg=" + this.resultMsg + ")";
  }
}
