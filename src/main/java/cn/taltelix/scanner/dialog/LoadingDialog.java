package cn.taltelix.scanner.dialog;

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

import com.blankj.utilcode.util.h_2;
import com.blankj.utilcode.util.y;

import java.util.HashMap;

/**
 * Square progress dialog with no buttons; the caller keeps the returned instance to dismiss it.
 */
public final class LoadingDialog extends DialogFragment {
    public static final LoadingDialogCompanion companion = new LoadingDialogCompanion();
    private HashMap cachedViews;

    public void clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }

    }

    @Override
    public void Y(Bundle savedInstanceState) {
        Window window = v1().getWindow();
        window.requestFeature(1);
        super.Y(savedInstanceState);
        window = v1().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        int width = y.c() - h_2.a(55.0F) * 2;
        window = v1().getWindow();
        // Height equals width, so the dialog is square: screen width minus 110 dp.
        window.setLayout(width, width);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProgressDialogBase binding = (ProgressDialogBase) DataBindingUtil.inflate(inflater, R.layout.dialog_loading, container, false);
        return binding.t();
    }

    @Override
    public void l0() {
        super.l0();
        this.clearFindViewByIdCache();
    }

    public static final class LoadingDialogCompanion {


        private LoadingDialogCompanion() {
        }

        /**
         * Returns the dialog so the caller can later dismiss this exact instance.
         */
        public final LoadingDialog show(AppCompatActivity activity) {
            LoadingDialog dialog = new LoadingDialog();
            dialog.B1(activity.p(), activity.getClass().getSimpleName());
            return dialog;
        }
    }
}
