/*
 * A singleton that builds OkHttp requests, adds the non-null headers and enqueues them on
 * HttpClient's client. Every outcome reaches the callback through a main-looper Handler. A network
 * failure reports -1; a non-2xx reply reports the HTTP code with the body text. A successful body
 * is passed as-is when type is String.class and is otherwise parsed by Gson; a read or parse
 * exception reports the response code. post takes the callback before the type; get takes the type
 * first.
 */
package com.network.lib.http.manager;

import android.os.Handler;
import android.os.Looper;

import app.net.HttpClient;

import com.google.gson.Gson;
import com.network.lib.http.HttpCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's backend and WeChat requests on the shared OkHttp client and hands the reply,
 * as a String or parsed from JSON into the given class, to the callback on the main thread.
 */
public final class HttpManager {
    private static final HttpManager instance = new HttpManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static HttpManager getInstance() {
        return instance;
    }

    public <T> void post(String url, String body, Map<String, String> headers, HttpCallback<T> callback, Class<T> type) {
        // A null body is sent as empty text/plain.
        RequestBody requestBody = RequestBody.create(body == null ? "" : body, MediaType.get("text/plain; charset=utf-8"));
        enqueue(new Request.Builder().url(url).post(requestBody), headers, type, callback);
    }

    public <T> void get(String url, Map<String, String> headers, Class<T> type, HttpCallback<T> callback) {
        enqueue(new Request.Builder().url(url).get(), headers, type, callback);
    }

    private <T> void enqueue(Request.Builder builder, Map<String, String> headers, Class<T> type, HttpCallback<T> callback) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Headers with null values are skipped; header() replaces any earlier value under
                // the same name.
                if (header.getValue() != null) builder.header(header.getKey(), header.getValue());
            }
        }
        HttpClient.Companion.getInstance().getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 because no HTTP status exists; a null exception message arrives as the text
                // "null".
                mainHandler.post(() -> callback.onError(-1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        mainHandler.post(() -> callback.onError(response.code(), text));
                        return;
                    }
                    // The String case avoids Gson, which would try to parse plain text as JSON; an
                    // empty body parsed by Gson gives onSuccess a null.
                    T content = type == String.class ? type.cast(text) : gson.fromJson(text, type);
                    mainHandler.post(() -> callback.onSuccess(content));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(response.code(), String.valueOf(e.getMessage())));
                } finally {
                    // Closing in finally frees the connection on every path, including the error
                    // returns.
                    response.close();
                }
            }
        });
    }
}
