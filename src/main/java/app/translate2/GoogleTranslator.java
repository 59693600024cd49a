/*
 * Turns a task's text into a translation from the Google endpoint through a chain of steps. start
 * fetches a web page asynchronously; its callback pulls a tkk value out of the page and converts
 * it, and generateTk derives a tk token for the text from it. translateWithTk then builds two
 * query URLs, and requestTranslation fetches them synchronously through the shared OkHttpFetcher,
 * trying the gtx form first and the tk form second. A success goes to the dispatcher with the
 * task's listener. Failures go only to the ResultCallback given to setListener and are dropped
 * when none is set, so setListener has to be called before start.
 */
package app.translate2;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger;
import app.net.JsonCallback;
import app.net.RequestBuilder;
import app.network.OkHttpFetcher;
import app.response.ParseHelper;
import app.translate.ResourceIds;
import app.translate.TranslateConfig;
import app.translate.bean.HttpResult;
import app.translate.bean.GoogleResultBean;
import app.translate.bean.TranslateTask;
import app.translate.callback.ResultCallback;
import app.translate.js.TransformUtils;
import app.translate.request.TranslateRequest;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GoogleTranslator {
  private final Context context;
  private final TranslateDispatcher dispatcher;
  private ResultCallback listener;
  private final TranslateTask data;
  private final OkHttpFetcher fetcher;
  private final TranslateJob job;
  private final TranslateRequest resource;

  public GoogleTranslator(Context mContext, TranslateRequest resource, TranslateJob job, TranslateDispatcher mDispatcher,
      TranslateTask data, OkHttpFetcher mNetworkFetcher) {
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
    this.fetcher = mNetworkFetcher;
  }

  /**
   * The lookbehind and lookahead keep only the text between tkk:' and the next quote. The loop
   * keeps the last match, so "tkk:'1' tkk:'2'" yields "2". With no match the result is an empty
   * string, which the caller treats as a failure.
   */
  private final String extractTkk(String data) {
    Matcher matcher = Pattern.compile("(?<=tkk:')(.*?)(?=')").matcher(data);
    String tkkStr = "";
    while (matcher.find()) {
      tkkStr = matcher.group();
      Intrinsics.checkNotNullExpressionValue(tkkStr, "matcher.group()");
    }
    return tkkStr;
  }

  /**
   * Failures are passed to the listener's onResult; without a listener this does nothing.
   */
  private final void notifyError(String message) {
    ResultCallback resultCallback = this.listener;
    if (resultCallback != null) {
      resultCallback.onResult(message);
    }
  }

  /**
   * The body must be non-null, or checkNotNull throws. isNew picks the parser: parseResult reads
   * the gtx JSON and extractText reads the older format. The chosen text is delivered with the
   * configured success code.
   */
  public final void parseResult(HttpResult result, boolean isNew) {
    Intrinsics.checkNotNullParameter(result, "result");
    String body = result.getMessage();
    Intrinsics.checkNotNull(body);

    String resultStr = isNew ? ParseHelper.INSTANCE.parseResult(body) : ParseHelper.INSTANCE.extractText(body);
    if (isNew) {
      Logger.info("新格式解析，谷歌最后翻译出来的真正结果是：" + resultStr);
    }
    this.dispatcher.deliverSuccess(this.job, TranslateConfig.instance.getSuccessCode(), this.data.getListener(), resultStr);
  }

  /**
   * Only HTTP 200 counts as success; the -1 that execute returns for exceptions, and any other
   * code, fall through to the next attempt. For example, if the gtx URL returns 403 and the tk URL
   * returns 200, the tk result is parsed with isNew false.
   */
  public final void requestTranslation(String googleTransUrl, String googleTransUrlNew) {
    Intrinsics.checkNotNullParameter(googleTransUrl, "googleTransUrl");
    Intrinsics.checkNotNullParameter(googleTransUrlNew, "googleTransUrlNew");
    Request newRequest = this.fetcher.buildRequest(googleTransUrlNew);
    HttpResult newResult = this.fetcher.execute(newRequest);
    Logger.info("新格式，第四步:根据谷歌翻译的googleTransUrl地址开始发送请求,获得翻译的结果:" + newResult.getMessage());
    if (newRequest != null && newResult.getCode() == 200) {
      parseResult(newResult, true);
      return;
    }
    // This point is reached only when the gtx attempt did not return 200.
    Request oldRequest = this.fetcher.buildRequest(googleTransUrl);
    HttpResult oldResult = this.fetcher.execute(oldRequest);
    Logger.info("第四步:根据谷歌翻译的googleTransUrl地址开始发送请求,获得翻译的结果:" + oldResult.getMessage());
    if (oldRequest != null && oldResult.getCode() == 200) {
      parseResult(oldResult, false);
    } else {
      notifyError("第四步:根据谷歌翻译的googleTransUrl地址开始发送请求,获得翻译结果失败");
    }
  }

  /**
   * The page URL comes from the request passed in, which start supplies from this translator's own
   * resource. JsonCallback parses the reply into a GoogleResultBean whose content is the page
   * text.
   */
  public final void fetchTkk(TranslateRequest translateRequest) {
    Intrinsics.checkNotNullParameter(translateRequest, "resource");
    RequestBuilder sender = new RequestBuilder();
    String url = translateRequest.getRequestUrl();
    Intrinsics.checkNotNullExpressionValue(url, "resource.requestURL");
    sender.setUrl(url, null, null);
    sender.enqueue(new JsonCallback<GoogleResultBean>(GoogleResultBean.class) {
      @Override
      public void onFailure(Call call, Exception exception) {
        String printed;
        if (exception != null) {
          exception.printStackTrace();
          printed = exception.getMessage();
        } else {
          printed = null;
        }
        StringBuilder builder = new StringBuilder()
            .append("访问谷歌翻译网页失败, 返回消息:")
            .append(String.valueOf(printed))
            .append(";线程名:");
        Thread thread = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
        Logger.info(builder.append(thread.getName()).toString());
        notifyError("调用getTkkCode()方法第1步，请求谷歌网页异常");
      }

      @Override
      public void onSuccess(Call call, GoogleResultBean data) throws UnsupportedEncodingException {
        Intrinsics.checkNotNullParameter(data, "data");
        String responseData = data.getContent();
        Logger.info("getTkkCode()方法中第1步访问谷歌翻译网页接口成功");
        // Each step that fails notifies the listener and returns, so the later steps never run
        // with an empty value.
        if (TextUtils.isEmpty(responseData)) {
          notifyError("调用getTkkCode()方法第1步，请求谷歌网页失败");
          return;
        }
        Intrinsics.checkNotNull(responseData);
        String tkkStr = extractTkk(responseData);
        Logger.info("getTkkCode()方法中第2步解析谷歌翻译网页内容中的正则表达式，返回的结果tkkStr:" + tkkStr);
        if (TextUtils.isEmpty(tkkStr)) {
          notifyError("调用getTkkCode()方法第2步，解析谷歌翻译网页内容中的正则表达式异常");
          return;
        }
        // The extracted tkk string is converted by TransformUtils into the code that generateTk
        // needs.
        String tkkCode = TransformUtils.instance.transform(tkkStr);
        Logger.info("getTkkCode()方法中第3步解析正则表达式后，返回的结果tkkCode是:" + tkkCode);
        if (TextUtils.isEmpty(tkkCode)) {
          notifyError("调用getTkkCode()方法第3步，解析正则表达式异常");
          return;
        }
        // The code is handed to the cache before the tk token is derived from it.
        TkkCache.INSTANCE.store(tkkCode);
        if (!TextUtils.isEmpty(tkkCode)) {
          Intrinsics.checkNotNull(tkkCode);
          generateTk(tkkCode);
        }
      }
    });
  }

  /**
   * text must already be URL-encoded, while tk and target are appended as they are. target must be
   * non-null, or checkNotNull throws. The path is appended straight after the configured host URL,
   * so that URL has to end with a slash.
   */
  public final String buildTranslateUrl(String tk, String text, String target) {
    Intrinsics.checkNotNullParameter(tk, "tk");
    Intrinsics.checkNotNullParameter(text, "text");
    StringBuilder builder = new StringBuilder();
    builder.append(TranslateConfig.instance.getHostUrl());
    Intrinsics.checkNotNull(target);
    builder.append("translate_a/single?client=t");
    builder.append("&tl=" + target);
    builder.append("&hl=zh-CN&dt=at&dt=bd&dt=ex&dt=ld&dt=md&dt=qca&dt=rw&dt=rm&dt=ss&dt=t&ie=UTF-8&oe=UTF-8&kc=0");
    builder.append("&tk=" + tk);
    builder.append("&q=" + text);
    String sb = builder.toString();
    Intrinsics.checkNotNullExpressionValue(sb, "builder.toString()");
    return sb;
  }

  /**
   * The source language is the task's, or auto when it has none. dj=1 asks for the dictionary-style
   * JSON that the new parser reads.
   */
  public final String buildGtxUrl(String text, String target) {
    Intrinsics.checkNotNullParameter(text, "text");
    StringBuilder builder = new StringBuilder();
    builder.append(TranslateConfig.instance.getHostUrl());
    Intrinsics.checkNotNull(target);
    builder.append("translate_a/single?client=gtx&dt=t&dj=1&ie=UTF-8");
    // For example, a task with no source language sends sl=auto, and one with en sends sl=en.
    builder.append("&sl=" + (TextUtils.isEmpty(this.data.getFromLanguage()) ? "auto" : this.data.getFromLanguage()));
    builder.append("&tl=" + target);
    // As with the tk URL, the caller encodes the text.
    builder.append("&q=" + text);
    String sb = builder.toString();
    Intrinsics.checkNotNullExpressionValue(sb, "builder.toString()");
    return sb;
  }

  public final void generateTk(String tkkCode) throws UnsupportedEncodingException {
    Intrinsics.checkNotNullParameter(tkkCode, "tkkCode");
    // The tk token is computed from the task's text and the converted tkk code; a null or empty tk
    // takes the failure branch below.
    String tk = TransformUtils.instance.transformWithContext(this.context, this.data.getText(), tkkCode);
    Logger.info("谷歌翻译第二步根据tkCode获取到的tk:======" + tk);
    if (!TextUtils.isEmpty(tk)) {
      Intrinsics.checkNotNull(tk);
      translateWithTk(tk);
    } else {
      // On failure the failure is reported to the server, then the local listener is notified (it
      // tries Bing, which tells the dispatcher).
      String text = this.data.getText();
      Intrinsics.checkNotNull(text);
      TranslateReporter.INSTANCE.reportTranslation(this.fetcher, this.context, this.resource.getResource(), text, this.context.getString(ResourceIds.google_tkcode_failed));
      notifyError("谷歌翻译第二步，调用TKK JS方法运行异常");
    }
  }

  public final void setListener(ResultCallback listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.listener = listener;
  }

  /**
   * start only enqueues the page fetch, so it returns before any translation is done; every later
   * step chains from the fetch callback.
   */
  public final void start() {
    fetchTkk(this.resource);
  }

  /**
   * The same task text is UTF-8 URL-encoded for both URLs, so "a b" becomes "a+b". encode throws
   * UnsupportedEncodingException, which is declared here.
   */
  public final void translateWithTk(String tk) throws UnsupportedEncodingException {
    Intrinsics.checkNotNullParameter(tk, "tk");
    String textEncoded = URLEncoder.encode(this.data.getText(), "UTF-8");
    Intrinsics.checkNotNullExpressionValue(textEncoded, "URLEncoder.encode(data!!.text, \"UTF-8\")");
    String googleTransUrl = buildTranslateUrl(tk, textEncoded, this.data.getToLanguage());

    String newTextEncoded = URLEncoder.encode(this.data.getText(), "UTF-8");
    Intrinsics.checkNotNullExpressionValue(newTextEncoded, "URLEncoder.encode(data!!.text, \"UTF-8\")");
    String googleTransUrlNew = buildGtxUrl(newTextEncoded, this.data.getToLanguage());

    Logger.info("谷歌翻译第三步:根据tk获得拼接谷歌翻译的googleTransUrl地址==" + googleTransUrl);
    Logger.info("新格式，谷歌翻译第三步:根据tk获得拼接谷歌翻译的googleTransUrl地址new==" + googleTransUrlNew);
    if (!TextUtils.isEmpty(googleTransUrl)) {
      requestTranslation(googleTransUrl, googleTransUrlNew);
    }
  }
}
