/*
 * Public errcode and errmsg fields; BaseResp treats errcode 0 as a header without error.
 */
package cn.taltelix.scanner.bean.result;

public class HeaderResp {
    public int errcode;
    public String errmsg;
}
