/*
 * Runs one translation task as a Runnable. run() builds a request from the saved settings, first
 * asking the backend for settings when none are saved, and starts a GoogleTranslator with this job
 * as its callback and listener. onResult saves a Google failure report and starts a
 * MicrosoftTranslator with the default config. onError saves a Microsoft report, delivers the
 * failure code through the dispatcher and requests a settings refresh. The Future passed to
 * setTask and the detached flag together decide whether cancelTask does anything.
 */
package app.translate2;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger;
import app.translate.LogHelper;
import app.translate.callback.ErrorCallback;
import app.translate.callback.ResultCallback;
import app.translate.request.TranslateRequest;
import app.translate.bean.ResultBean;
import app.translate.bean.TranslateTask;
import app.network.OkHttpFetcher;
import app.common.ApiUrls;
import app.common.PrefsHelper;
import app.net.JsonCallback;
import app.net.RequestBuilder;

import java.util.ArrayList;
import java.util.concurrent.Future;

import kotlin.Unit;
import okhttp3.Call;

public final class TranslateJob implements Runnable, ResultCallback, ErrorCallback {

    private final Context context;
    private final TranslateDispatcher dispatcher;
    private final TranslateTask data;
    /**
     * Null until setTask is called, and while it is null cancelTask and isTaskCancelled both
     * return false.
     */
    private Future<?> task;
    /**
     * Set only by detach with the matching task; until then cancelTask never cancels.
     */
    private boolean detached;
    private final OkHttpFetcher fetcher;

    public TranslateJob(Context mContext, TranslateDispatcher mDispatcher,
                         TranslateTask data, OkHttpFetcher mNetworkFetcher) {
        context = mContext;
        dispatcher = mDispatcher;
        this.data = data;
        fetcher = mNetworkFetcher;
        detached = false;
    }

    @Override
    public void onResult(String msg) {
        //谷歌翻译失败报告
        StringBuilder report = buildGoogleReport("Google", msg);
        // Overwritten on each call; for example msg "timeout" stores "Google\ntimeout".
        PrefsHelper.putString(context, "GoogleFaildReason", report.toString());
        Logger.info("谷歌翻译失败的回调方法执行了，原因：" + msg);

        // The default config does not read saved settings, so this fallback works even when
        // nothing is stored.
        TranslateRequest config = TranslateConfig.FACTORY.createDefaultConfig();

        MicrosoftTranslator translator = new MicrosoftTranslator(
                context,
                config,
                this,
                dispatcher,
                data,
                fetcher
        );
        translator.setListener(this);
        translator.start();

    }

    @Override
    public void onError(String msg) {
        //微软翻译失败报告
        StringBuilder report = buildMicrosoftReport("Microsoft", msg);
        PrefsHelper.putString(context, "MicrosoftFaildReason", report.toString());
        Logger.info("微软翻译失败的回调方法执行了，原因：" + msg);

        // After the failure is delivered, a background refresh of the saved settings is started.
        dispatcher.deliverFailure(this, app.translate.TranslateConfig.instance.getFailureCode(), data.getListener());
        requestLocalUpdate();
    }

    public final boolean cancelTask() {
        Future<?> future;
        // Cancels only after detach; cancel(false) lets a translation that is already running
        // finish, and it returns false if the task is done or already cancelled.
        return detached && (future = task) != null && future.cancel(false);
    }

    public final void detach(TranslateTask data) {
        // Reference comparison, so only the exact task object this job was created with detaches
        // it.
        if (this.data == data) {
            LogHelper.log(app.translate.TranslateConfig.instance.getLibraryName(), "detach ==" + detached);
            detached = true;
        }
    }

    /***
     * 发起一次后台请求，请求成功后更新参数
     */
    public final void requestLocalUpdate() {

        RequestBuilder sender= new RequestBuilder();
        // No headers and no params, so this is a plain GET of the translate-list URL; enqueue
        // returns at once.
        sender.setUrl(ApiUrls.Companion.getTranslateListUrl(), null, null);
        sender.enqueue(
                new JsonCallback<ResultBean>(ResultBean.class) {
                    @Override
                    public void onSuccess(Call call, ResultBean data) {
                        Logger.info("访问我们自己的后台接口更新参数成功=====" + data);
                        // Only a reply with resultCode 0 and message "success" is applied, and
                        // other replies are only logged. An exception thrown here is caught by
                        // JsonCallback.onResponse and passed to onFailure below.
                        if (data.getResultCode()==0 && data.getResultMsg().equals("success")) {

                            handleResponse(data);
                            throw null;
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception error) {
                        // printed is Unit.INSTANCE when an error was given and null otherwise, so
                        // the log line shows that value rather than the error text.
                        Unit printed = null;
                        if (error != null) {
                            error.printStackTrace();
                            printed = Unit.INSTANCE;
                        }
                        Logger.info("访问我们自己的后台接口更新参数失败=====" + printed);
                    }

                });
    }

    /**
     * Produces "type\nmsg"; for example ("Google", "timeout") gives "Google\ntimeout".
     */
    public final StringBuilder buildGoogleReport(String type, String msg) {
        StringBuilder sb = new StringBuilder();
        sb.append(type);
        sb.append("\n");
        sb.append(msg);
        return sb;
    }

    public final boolean isTaskCancelled() {
        Future<?> future;
        return (future = task) != null && future.isCancelled();
    }

    /**
     * Same format as buildGoogleReport, used for the Microsoft report key.
     */
    public final StringBuilder buildMicrosoftReport(String type, String msg) {
        StringBuilder sb = new StringBuilder();
        sb.append(type);
        sb.append("\n");
        sb.append(msg);
        return sb;
    }

    public final void handleResponse(ResultBean data) {
        ArrayList<String> arrayServerWords = new ArrayList<String>();
        ArrayList<String> arrayServerSites = new ArrayList<String>();
        ArrayList<String> arrayServerGoogleSites = new ArrayList<String>();

        data.getResult().getArray();
        // 此处总会抛出 NullPointerException
        throw null;
    }

    public final TranslateTask getData() {
        return data;
    }

    public final void setTask(Future<?> task) {
        this.task = task;
    }

    @Override
    public void run() {
        GoogleTranslator translator;
        // Whether "resourse" has a saved value decides if settings exist; both branches then build
        // the config from the preferences in the same way.
        if (!TextUtils.isEmpty(PrefsHelper.getString(context, "resourse"))) {
            Logger.info("本地有数据");
            TranslateRequest config = TranslateConfig.FACTORY.createConfig(context);

            translator = new GoogleTranslator(
                    context,
                    config,
                    this,
                    dispatcher,
                    data,
                    fetcher
            );
        } else {
            Logger.info("本地没有数据");
            // The refresh runs asynchronously, so the config built just below reads the settings
            // as they are now, not the refreshed ones.
            requestLocalUpdate();

            TranslateRequest config =
                    TranslateConfig.FACTORY.createConfig(context);

            translator = new GoogleTranslator(
                    context,
                    config,
                    this,
                    dispatcher,
                    data,
                    fetcher
            );

        }


        // The job is passed both as a constructor callback and as the listener, so both paths
        // reach it.
        translator.setListener(this);
        translator.start();

    }
}
