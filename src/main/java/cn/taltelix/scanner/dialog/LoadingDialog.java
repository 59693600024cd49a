/*
 * Shows a plain loading view in a square dialog with a transparent background and hands the
 * fragment back to the caller, who must dismiss it. The companion creates and shows the dialog,
 * tagged with the activity's simple class name. onCreateView inflates the layout with no title,
 * and onActivityCreated sizes the window once it exists.
 */
package cn.taltelix.scanner.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.binding.ProgressDialogBase;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.HashMap;

public final class LoadingDialog extends DialogFragment {
    public static final LoadingDialogCompanion companion = new LoadingDialogCompanion();
    private HashMap cachedViews;

    public void clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both sides take this value: on a 1080 px wide screen at density 3, 1080 - 2 × 165 = 750,
        // so the window is 750 × 750 px.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(55.0F) * 2;
        window.setLayout(width, width);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before the dialog gets its content, or the platform rejects the feature
        // request.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ProgressDialogBase binding = DataBindingUtil.inflate(inflater, R.layout.dialog_loading, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties any cached views once the view hierarchy is gone.
        this.clearFindViewByIdCache();
    }

    public static final class LoadingDialogCompanion {


        private LoadingDialogCompanion() {
        }

        /**
         * Returns the fragment so the caller can dismiss it when loading ends; nothing in this
         * class closes it.
         */
        public final LoadingDialog show(AppCompatActivity activity) {
            LoadingDialog dialog = new LoadingDialog();
            dialog.show(activity.getSupportFragmentManager(), activity.getClass().getSimpleName());
            return dialog;
        }
    }
}
