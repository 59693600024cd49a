package cn.taltelix.scanner.bean.result;

/**
 * Business part of a reply; code 100 means success.
 */
public class BizResp<T> {
    public int code;
    public String codemsg;
    /**
     * code and codemsg are read directly as fields; only data has a getter.
     */
    public T data;

    public T getData() {
        return data;
    }
}
