/*
 * Sends a task's text to the Microsoft translation endpoint in one asynchronous request and hands
 * the first returned translation to the dispatcher. start passes the task's source language to
 * fetchTranslation, which maps the language codes, adds the device user agent as a header and
 * enqueues the call. The callback delivers the result when the status code is 0. Otherwise it
 * reports through the ErrorCallback given to setListener, and the error is dropped when no
 * listener is set.
 */
package app.translate2;

import android.content.Context;

import app.common.UserAgentHelper;
import app.log.Logger;
import app.net.JsonCallback;
import app.net.RequestBuilder;
import app.network.OkHttpFetcher;
import app.translate.TranslateConfig;
import app.translate.bean.MicrosoftTransBean;
import app.translate.bean.TranslateTask;
import app.translate.callback.ErrorCallback;
import app.translate.request.TranslateRequest;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;

import java.util.HashMap;

public final class MicrosoftTranslator {
  private final Context context;
  private final TranslateTask data;
  private final TranslateDispatcher dispatcher;
  private ErrorCallback listener;
  private final TranslateJob job;
  private final TranslateRequest resource;

  public MicrosoftTranslator(
      Context mContext,
      TranslateRequest resource,
      TranslateJob job,
      TranslateDispatcher mDispatcher,
      TranslateTask data,
      OkHttpFetcher mNetworkFetcher) {
    Intrinsics.checkNotNullParameter(mContext, "mContext");
    Intrinsics.checkNotNullParameter(resource, "resource");
    Intrinsics.checkNotNullParameter(job, "job");
    Intrinsics.checkNotNullParameter(mDispatcher, "mDispatcher");
    Intrinsics.checkNotNullParameter(data, "data");
    Intrinsics.checkNotNullParameter(mNetworkFetcher, "mNetworkFetcher");
    this.context = mContext;
    this.resource = resource;
    this.job = job;
    this.dispatcher = mDispatcher;
    this.data = data;
  }

  private final void emitError(String message) {
    ErrorCallback errorCallback = this.listener;
    if (errorCallback != null) {
      errorCallback.onError(message);
    }
  }

  public final void setListener(ErrorCallback listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.listener = listener;
  }

  /**
   * An empty fromLanguage is sent as auto-detect, and zh as zh-Hans. The text and target must be
   * non-null, or checkNotNull throws.
   */
  public final void fetchTranslation(String fromLanguage) {
    Intrinsics.checkNotNullParameter(fromLanguage, "fromLanguage");
    HashMap<String, String> params = new HashMap<>();
    TranslateRequest resource = this.resource;
    // The field name for the text comes from the resource's getTextParam, so each resource decides
    // which parameter carries the text.
    String key = resource.getTextParam();
    String text = this.data.getText();
    Intrinsics.checkNotNull(text);
    params.put(key, text);
    String to = this.data.getToLanguage();
    Intrinsics.checkNotNull(to);
    // Chinese targets are sent as "zh-Hans"
    if (to.equals("zh") || to.equals("zh-CN")) {
      to = "zh-Hans";
    }
    params.put("to", to);
    // For example, "" becomes auto-detect and "zh" becomes zh-Hans, but "zh-CN" is passed through
    // unchanged, unlike the target, where both Chinese codes map to zh-Hans.
    params.put("fromLang", fromLanguage.isEmpty() ? "auto-detect" : fromLanguage.equals("zh") ? "zh-Hans" : fromLanguage);

    RequestBuilder sender = new RequestBuilder();
    HashMap<String, String> headers = new HashMap<>();
    // The device's user agent is sent as the User-Agent header.
    String systemUA = UserAgentHelper.getUserAgent(this.context);
    Intrinsics.checkNotNullExpressionValue(systemUA, "ToolPhone.getSystemUA(mContext)");
    headers.put("User-Agent", systemUA);
    String url = this.resource.getRequestApi();
    Intrinsics.checkNotNullExpressionValue(url, "resource.requestApi");
    sender.setUrl(url, headers, params);
    sender.enqueue(new JsonCallback<MicrosoftTransBean>(MicrosoftTransBean.class) {
      @Override
      public void onFailure(Call call, Exception e) {
        Unit printed;
        if (e != null) {
          e.printStackTrace();
          printed = Unit.INSTANCE;
        } else {
          printed = null;
        }
        emitError(
            "微软翻译第二步，访问翻译结果接口异常，返回消息：" + String.valueOf(printed));
      }

      @Override
      public void onSuccess(Call call, MicrosoftTransBean dataResult) {
        Intrinsics.checkNotNullParameter(dataResult, "dataResult");
        // Status code 0 is the only success case. CollectionsKt.first throws
        // NoSuchElementException if the translations list is empty.
        if (dataResult.getStatusCode() == 0) {
          Logger.info(
              "微软翻译第二步，访问翻译结果接口成功，返回的翻译结果:"
                  + CollectionsKt.first(dataResult.getTranslations()).getText());
          // Only the first translation entry is delivered, as picked by first().
          dispatcher.deliverSuccess(job, TranslateConfig.instance.getSuccessCode(), data.getListener(), CollectionsKt.first(dataResult.getTranslations()).getText());
          return;
        }
        // Any non-zero status code ends up here, with no result delivered.
        emitError("微软翻译第二步，访问翻译结果接口异常");
      }
    });
  }

  /**
   * The task's fromLanguage must be non-null, since fetchTranslation rejects null.
   */
  public final void start() {
    fetchTranslation(this.data.getFromLanguage());
  }
}
