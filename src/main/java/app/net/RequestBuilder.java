/*
 * Wraps an OkHttp Request.Builder for GET requests on the shared HttpClient. setUrl adds the
 * headers and the URL, optionally with a query string, and enqueue then builds the request and
 * runs it asynchronously, delivering the result through CallbackAdapter. setUrl must have set a
 * URL before enqueue, because OkHttp refuses to build a request without one.
 */
package app.net;

import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestBuilder {
    private OkHttpClient client;
    private Request.Builder builder;

    /**
     * Uses addHeader, so a repeated header name is added again rather than replaced.
     */
    public final void addHeaders(HashMap<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            Request.Builder requestBuilder = this.builder;
            if (requestBuilder != null) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }

    }

    public final RequestBuilder setUrl(String url, HashMap<String, String> headers, HashMap<String, String> params) {
        // A blank URL leaves the builder untouched, and the given headers are not applied either.
        if (StringsKt.isBlank(url)) {
            return this;
        } else {
            if (headers != null) {
                this.addHeaders(headers);
            }

            Request.Builder requestBuilder = this.builder;
            requestBuilder.url(params != null ? this.buildUrl(url, params) : url);
            requestBuilder.get();
            return this;
        }
    }

    public final void enqueue(AbstractCallback abstractCallback) {
        Call call = this.client.newCall(this.builder.build());
        if (call != null) {
            call.enqueue(new RequestBuilder.CallbackAdapter(abstractCallback));
        }

    }

    public final String buildUrl(String url, HashMap<String, String> params) {
        StringBuilder urlBuilder = new StringBuilder(url);
        if (!params.isEmpty()) {
            urlBuilder.append("?");
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.append(entry.getKey() + "=" + Uri.encode(entry.getValue()) + "&");
        }

        String result = urlBuilder.toString();
        // 去掉末尾多余的 &
        return result.endsWith("&") ? urlBuilder.subSequence(0, urlBuilder.length() - 1).toString() : result;
    }

    public RequestBuilder() {
        this.builder = new Request.Builder();
        // The client is captured at construction, so every request from this builder uses the
        // singleton's client as it was at that moment.
        this.client = HttpClient.Companion.getInstance().getClient();
    }

	/**
	 * Adapts OkHttp's Callback to AbstractCallback, passing the IOException on as a plain
	 * Exception.
	 */
	public static final class CallbackAdapter implements Callback {
        final AbstractCallback abstractCallback;

        @Override
        public void onResponse(Call call, Response response) {
            this.abstractCallback.onResponse(call, response);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            this.abstractCallback.onFailure(call, e);
        }

        CallbackAdapter(AbstractCallback abstractCallback) {
            this.abstractCallback = abstractCallback;
        }
    }
}
