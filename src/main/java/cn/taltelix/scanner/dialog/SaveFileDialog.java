/*
 * Asks yes or no about saving a file, tells a listener which button was pressed, then closes. The
 * companion stores the listener in a static field and shows a new fragment tagged with the
 * activity's simple class name. The click handlers read that field when pressed. onActivityCreated
 * sizes the window once the view exists.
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
import cn.taltelix.scanner.binding.SaveFileDialogBinding;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.HashMap;

public final class SaveFileDialog extends DialogFragment {
    /**
     * Shared by all instances; each show() overwrites it.
     */
    private static SaveFileDialog.SaveFileListener listener;
    public static final SaveFileDialog.SaveFileDialogCompanion companion = new SaveFileDialog.SaveFileDialogCompanion();
    private HashMap cachedViews;

    public static final SaveFileDialog.SaveFileListener getListener() {
        return listener;
    }

    public static final void setListener(SaveFileDialog.SaveFileListener listener) {
        SaveFileDialog.listener = listener;
    }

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
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(55.0F) * 2;
        // The width keeps 55 dp on each side, so a 1080 px screen at density 3 gives 750 px; the
        // height follows the content.
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A dialog the system restores has lost the listener its owner gave show(): close it.
        if (savedInstanceState != null) {
            dismiss();
            return null;
        }
        // No title; this is requested before the content is set, as the platform requires.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        SaveFileDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_save_file, container, false);
        binding.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The no button reports false before the dialog closes.
                SaveFileDialog.getListener().onResult(false);
                SaveFileDialog.this.dismiss();
            }
        });
        binding.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The yes button reports true; the listener runs while the dialog is still
                // showing.
                SaveFileDialog.getListener().onResult(true);
                SaveFileDialog.this.dismiss();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    public static final class SaveFileDialogCompanion {
        /**
         * The boolean returned is false on every call; the user's answer comes later through
         * onResult.
         */
        public final boolean show(AppCompatActivity activity, SaveFileDialog.SaveFileListener listener) {
            SaveFileDialog dialog = new SaveFileDialog();
            SaveFileDialog.setListener(listener);
            // show() commits asynchronously, and the listener is stored before it, so the handlers
            // find it when clicked.
            dialog.show(activity.getSupportFragmentManager(), activity.getClass().getSimpleName());
            return false;
        }

        private SaveFileDialogCompanion() {
        }
    }

    public interface SaveFileListener {
        void onResult(boolean isSave);
    }
}
