// Stand-in for the Pangle ad SDK entry point (not served): keeps the config, serves no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return manager;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
