/*
 * Contract for testing a response for success or token expiry and for reading its message.
 */
package cn.taltelix.scanner.bean.result;

public interface BaseRespIt {
    String getErrorCodeMsg();

    boolean isRightCodeResponse();

    boolean isTokenOutTime();
}
