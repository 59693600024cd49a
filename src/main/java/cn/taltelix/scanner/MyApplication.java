/*
 * Sets up process-wide services when the app process starts. attachBaseContext installs MultiDex,
 * and onCreate then publishes the instance in a static field and initializes logging, preferences,
 * the image cropper, the ad SDK, analytics with sharing, and the X5 web core. The static instance
 * is shared through getInstance and Companion.getApplication, which throws if called before
 * onCreate has run. Companion.getChannel reads the packaging channel, falls back to "default", and
 * feeds the analytics init.
 */
package cn.taltelix.scanner;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.taltelix.scanner.util.PrefsUtil;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import kotlin.jvm.internal.Intrinsics;

import lib.channel.apk.reader.ChannelReader;

import me.pqpo.smartcropperlib.SmartCropper;

/**
 * @description: Application
 */
public final class MyApplication extends Application {
    /**
     * This is the only Companion instance, since its constructor is private.
     */
    public static final Companion companion = new Companion();
    public static Application instance;

    public static final Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any SDK init, so getInstance and getApplication return non-null from here on.
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        PrefsUtil.init(this);
        SmartCropper.buildImageDetector(this);

        TTAdSdk.init(this,
                new TTAdConfig.Builder()
                        .appId("YOUR_PANGLE_APP_ID")
                        .useTextureView(true)
                        .appName(getString(R.string.app_name))
                        .allowShowNotify(false)
                        .debug(true)  //可以通过日志排查问题
                        .directDownloadNetworkType(4)
                        .supportMultiProcess(true)//是否支持多进程，true支持
                        .asyncInit(true)
                        .build());

        // 分享SDK
        initSocialSdks();

        //x5内核初始化接口
        QbSdk.initX5Environment(this, new PreInitListener());
        // The X5 init outcome is reported through PreInitListener, so this line only logs the SDK
        // version.
        LogUtils.i(QbSdk.getTbsSdkVersion());
    }

    private void initSocialSdks() {

        // 分享
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", companion.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        //各个平台的配置
        {
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            // The WeChat and QQ settings use the same file provider authority string, so changing
            // one means changing both.
            PlatformConfig.setWXFileProvider("cn.taltelix.scanner.fileprovider");
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            PlatformConfig.setQQFileProvider("cn.taltelix.scanner.fileprovider");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the extra dex files are loaded before
        // onCreate touches any SDK class.
        MultiDex.install(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Application getApplication() {
            Application application = getInstance();
            if (application == null) {
                // This call always throws, so the throw null below is never reached and only ends
                // the branch for the compiler.
                Intrinsics.throwUninitializedPropertyAccessException("application");
                throw null;
            }
            return application;
        }

        public final String getChannel(Context context) {
            String channel = ChannelReader.getChannel(context);

            // A null or empty channel, for example "", becomes "default" before it is passed to
            // the analytics init.
            if (channel == null || channel.length() == 0) {
                channel = "default";
            }
            return channel;
        }

    }
}
