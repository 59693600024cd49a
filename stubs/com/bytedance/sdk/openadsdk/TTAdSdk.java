// Stand-in for the Pangle ad SDK entry point (not served): serves no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    private TTAdSdk() {
    }

    /**
     * Ignores config, unlike the SDK.
     */
    public static TTAdManager init(Context context, TTAdConfig adConfig) {
        return manager;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
