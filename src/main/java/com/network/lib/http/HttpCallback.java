package com.network.lib.http;

/**
 * Result of a request made through HttpManager, delivered on the main thread.
 */
public interface HttpCallback<T> {
    void onSuccess(T content);

    /**
     * Code is -1 when no response arrived, otherwise the HTTP status.
     */
    void onError(int code, String error);
}
