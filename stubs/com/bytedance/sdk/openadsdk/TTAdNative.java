// Stand-in for the Pangle ad loader (not served): no ad is ever served; every request gets onError.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public final class TTAdNative {
    public static final int NO_AD = -1;

    TTAdNative() {
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    /** Answers on the main thread, as the SDK does, never from inside this call. */
    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
        // timeout is ignored here; the real SDK can call onTimeout.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, "no ad for code id " + adSlot.codeId);
            }
        });
    }
}
