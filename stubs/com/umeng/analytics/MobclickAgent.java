/* Stand-in for UMeng's page analytics (the served SDK's classes fail the JVM verifier under Robolectric): it counts nothing and sends nothing. */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
