/*
 * Shows a full-screen splash ad loaded through the ad SDK, then hands over to MainActivity.
 * initView makes the window full screen, creates the ad loader, reads the slot settings from the
 * launching intent and starts the load. That order matters because the slot is built from codeId
 * and isExpress. Every way out ends in goToMain, which starts MainActivity and finishes the
 * splash: a load error, the 3000 ms load timeout, a skip, the end of the countdown, or coming back
 * after the activity was stopped.
 */
package cn.taltelix.scanner.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.taltelix.scanner.BaseTitleActivity;
import cn.taltelix.scanner.R;
import cn.taltelix.scanner.binding.RootRelativeBinding;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.fensario.baselibrary.base.BaseViewModel;

public final class SplashActivity extends BaseTitleActivity<RootRelativeBinding, BaseViewModel> {
    private TTAdNative adNative;
    /**
     * False unless the intent sets "is_express"; when true, the slot also asks for an express view
     * the size of the screen.
     */
    private boolean isExpress;
    /**
     * Set in onStop and read in onResume. Once the splash has left the foreground, returning to it
     * goes straight to the main screen instead of waiting on the ad.
     */
    private boolean stopped;

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Ad slot id; the constructor's default is replaced only by a non-empty "splash_rit" extra.
     */
    private String codeId;

    /**
     * Load timeout handed to loadSplashAd; when it passes, the listener's onTimeout moves on to
     * the main screen.
     */
    private final int timeoutMillis;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        this.adNative = ttAdManager.createAdNative(this);
        this.readIntentExtras();
        this.loadSplashAd();
    }

    private final void readIntentExtras() {
        Intent intent = this.getIntent();
        if( intent != null ) {
            String splashCodeId = intent.getStringExtra("splash_rit");
            if( !TextUtils.isEmpty(splashCodeId) ) {
                this.codeId = splashCodeId;
            }

            this.isExpress = intent.getBooleanExtra("is_express", false);
        }
    }

    private final void loadSplashAd() {
        AdSlot.Builder builder;
        if( this.isExpress ) {
            float expressWidth = ScreenUtils.getScreenWidth();
            float expressHeight = ScreenUtils.getScreenHeight();
            // Screen width and height come in pixels from the utility library and are passed as
            // the express size. Both branches request 1080 by 1920 images.
            builder = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setExpressViewAcceptedSize(expressWidth, expressHeight);
        } else {
            builder = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920);
        }

        AdSlot adSlot = builder.build();
        this.adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                SplashActivity.this.goToMain();
            }

            @Override
            public void onTimeout() {
                SplashActivity.this.goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                View splashView = ad.getSplashView();
                // If the activity is already finishing when the ad arrives, the view is not
                // attached and navigation goes ahead. Otherwise the ad view replaces whatever the
                // root layout held.
                if (!SplashActivity.this.isFinishing()) {
                    SplashActivity.this.getBinding().root.removeAllViews();
                    SplashActivity.this.getBinding().root.addView(splashView);
                } else {
                    SplashActivity.this.goToMain();
                }

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        SplashActivity.this.goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        SplashActivity.this.goToMain();
                    }
                });
                // The download listener only shows toasts for active, paused and failed downloads,
                // and it is attached just for interaction type 4.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            SplashActivity.this.showToast(R.string.ad_download_ing);
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            SplashActivity.this.showToast(R.string.ad_download_pause);
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            SplashActivity.this.showToast(R.string.ad_download_fail);
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }
                    });
                }

            }
        }, this.timeoutMillis);
    }

    /**
     * Reached from several callbacks and from onResume; each call starts MainActivity, detaches
     * the ad view and finishes this activity.
     */
    private final void goToMain() {
        this.startActivity(new Intent(this, MainActivity.class));
        this.getBinding().root.removeAllViews();
        this.finish();
    }

    @Override
    protected void onResume() {
        if( this.stopped ) {
            this.goToMain();
        }

        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.stopped = true;
    }

    public SplashActivity() {
        this.timeoutMillis = 3000;
        this.codeId = "YOUR_SPLASH_CODE_ID";
    }
}
