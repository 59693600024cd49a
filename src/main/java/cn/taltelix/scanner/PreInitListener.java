/*
 * Receives the X5 web core's init callbacks from QbSdk, logs whether view init succeeded, and
 * ignores core init finishing.
 */
package cn.taltelix.scanner;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.smtt.sdk.QbSdk;

public final class PreInitListener implements QbSdk.PreInitCallback {
    PreInitListener() {
    }

    @Override
    public void onViewInitFinished(boolean result) {
        LogUtils.i("QbSdk onViewInitFinished:" + result);
    }

    @Override
    public void onCoreInitFinished() {
    }

}
