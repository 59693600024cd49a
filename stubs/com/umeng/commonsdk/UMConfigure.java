/* Stand-in for UMeng's analytics set-up (the served SDK's classes fail the JVM verifier under Robolectric): it sends nothing. */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
