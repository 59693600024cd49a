/*
 * Runs once VipGuard grants access. It writes the captured view's bitmap as PNG over the file of
 * the page the pager shows at that moment. On success it stores the current time in milliseconds
 * under "user_free_count", shows a success toast, opens MainActivity and finishes the crop screen;
 * on failure it only shows a failure toast. The view is captured at click time but the file index
 * is read at grant time, so both must refer to the same page.
 */
package cn.taltelix.scanner.ui.crop;

import android.graphics.Bitmap;

import androidx.viewpager.widget.ViewPager;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.bean.BitmapRotateData;
import cn.taltelix.scanner.ui.MainActivity;
import cn.taltelix.scanner.util.PrefsUtil;
import cn.taltelix.scanner.util.VipGuard;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ImageUtils;

import java.util.ArrayList;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class SaveResultCallback implements VipGuard.Callback {
    final CropImageView cropView;
    final SaveClickListener listener;

    SaveResultCallback(CropImageView cropView, SaveClickListener listener) {
        this.cropView = cropView;
        this.listener = listener;
    }

    @Override
    public void onGranted() {
        Bitmap bitmap = this.cropView.getBitmap();
        ArrayList<BitmapRotateData> list = SCropActivity.getBitmapData(this.listener.activity);
        ViewPager pager = SCropActivity.getCropBinding(this.listener.activity).pager;
        if (ImageUtils.save(bitmap, list.get(pager.getCurrentItem()).getBitmapPath(),
                Bitmap.CompressFormat.PNG)) {
            PrefsUtil.putValue("user_free_count", System.currentTimeMillis());
            ToastUtils.showLong(R.string.dialog_output_success);
            this.listener.activity.openActivity(MainActivity.class);
            this.listener.activity.finish();
        } else {
            ToastUtils.showLong(R.string.dialog_output_fail);
        }
    }
}
