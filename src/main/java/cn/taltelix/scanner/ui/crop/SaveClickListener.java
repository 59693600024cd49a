/*
 * Handles the output button: when a page is current, it asks VipGuard to check access, passing a
 * SaveResultCallback bound to that page's view; otherwise it does nothing.
 */
package cn.taltelix.scanner.ui.crop;

import android.view.View;

import cn.taltelix.scanner.util.VipGuard;

import me.pqpo.smartcropperlib.view.CropImageView;

final class SaveClickListener implements View.OnClickListener {
    final SCropActivity activity;

    SaveClickListener(SCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CropImageView cropView = SCropActivity.getCurrentCropView(this.activity);
        if (cropView != null) {
            VipGuard.INSTANCE.checkAccess(this.activity, new SaveResultCallback(cropView, this));
        }
    }
}
