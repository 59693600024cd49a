/*
 * Builds GET requests that skip cached responses, runs them synchronously on one shared OkHttp
 * client and turns the outcome into an HttpResult holding the body text and status code. Callers
 * pass the request from buildRequest to execute. An exception or a null response both become code
 * -1 with no body, so callers can decide on the code alone.
 */
package app.network;

import app.log.Logger;
import app.translate.bean.HttpResult;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpFetcher {
  private final OkHttpClient client;

  public OkHttpFetcher(OkHttpClient mOkHttpClient) {
    Intrinsics.checkNotNullParameter(mOkHttpClient, "mOkHttpClient");
    this.client = mOkHttpClient;
  }

  public final Request buildRequest(String uri) {
    Intrinsics.checkNotNullParameter(uri, "uri");
    Request.Builder builder = new Request.Builder();
    CacheControl.Builder cacheBuilder = new CacheControl.Builder();
    // noCache forbids OkHttp from answering with a stored response it has not revalidated with the
    // server, so each translation query reaches the network.
    cacheBuilder.noCache();
    builder.cacheControl(cacheBuilder.build());
    builder.url(uri);
    builder.get();
    Request request = builder.build();
    Intrinsics.checkNotNullExpressionValue(request, "Request.Builder()\n      \u2026\n                .build()");
    return request;
  }

  /**
   * The call blocks the calling thread until the response arrives or fails, so it must not run on
   * a thread that cannot wait.
   */
  public final HttpResult execute(Request request) {
    ResponseBody body = null;
    Intrinsics.checkNotNullParameter(request, "request");
    Call call = this.client.newCall(request);
    try {
      Response response = call.execute();
      if (response == null) {
        return new HttpResult(null, -1);
      }
      // The body is assigned before it is read so that the finally block still closes it if
      // string() throws.
      body = response.body();
      int code = response.code();
      if (body == null) {
        return new HttpResult(null, code);
      }
      // string() reads the whole body into memory; a non-200 code still returns its body text.
      return new HttpResult(body.string(), code);
    } catch (Exception ex) {
      Logger.error("OkHttpNetworkFetcher fetch exception", ex);
      return new HttpResult(null, -1);
    } finally {
      // Closing the body frees the underlying connection.
      if (body != null) {
        body.close();
      }
    }
  }
}
