/*
 * Offers four output sizes and reports the picked one to a listener as a number from 1 to 4. The
 * companion stores the listener in a static field and shows a new fragment tagged with the
 * activity's simple class name, and onCreateView wires one click handler per option. Each handler
 * closes the dialog first and then calls the listener. This works because the listener lives in
 * the static field, not in the fragment.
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
import cn.taltelix.scanner.binding.SizeOptionsLayoutBinding;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.HashMap;

public final class SizeSelectDialog extends DialogFragment {
    /**
     * Class-wide; a later show() replaces it for any instance still on screen.
     */
    private static SizeSelectListener listener;
    public static final SizeSelectDialogCompanion companion = new SizeSelectDialogCompanion();
    private HashMap cachedViews;

    public static final SizeSelectListener getListener() {
        return listener;
    }

    public static final void setListener(SizeSelectListener listener) {
        SizeSelectDialog.listener = listener;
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
        // Same sizing as the other dialogs: 55 dp margins, so a 1080 px screen at density 3 gives
        // a width of 750 px.
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A dialog the system restores has lost the listener its owner gave show(): close it.
        if (savedInstanceState != null) {
            dismiss();
            return null;
        }
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        SizeOptionsLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_output_file, container, false);
        // Codes are 1 for sizeVip, 2 for sizeBig, 3 for sizeStandard and 4 for sizeSmall; the
        // listener gets only the number.
        binding.sizeVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // dismiss() only schedules the fragment's removal, so the listener call that
                // follows still runs within this click.
                SizeSelectDialog.this.dismiss();
                SizeSelectDialog.getListener().onSizeSelected(1);
            }
        });
        binding.sizeBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SizeSelectDialog.this.dismiss();
                SizeSelectDialog.getListener().onSizeSelected(2);
            }
        });
        binding.sizeStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SizeSelectDialog.this.dismiss();
                SizeSelectDialog.getListener().onSizeSelected(3);
            }
        });
        binding.sizeSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SizeSelectDialog.this.dismiss();
                SizeSelectDialog.getListener().onSizeSelected(4);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties any cached views once the view hierarchy is gone.
        this.clearFindViewByIdCache();
    }

    public static final class SizeSelectDialogCompanion {

        /**
         * Nothing is returned; the choice arrives through onSizeSelected, or never if the dialog
         * is closed without a pick.
         */
        public final void show(AppCompatActivity activity, SizeSelectListener sizeSelectListener) {
            SizeSelectDialog dialog = new SizeSelectDialog();
            SizeSelectDialog.setListener(sizeSelectListener);
            dialog.show(activity.getSupportFragmentManager(), activity.getClass().getSimpleName());
        }

        private SizeSelectDialogCompanion() {
        }
    }

    public interface SizeSelectListener {
        /**
         * size is one of 1 to 4, as sent by the click handlers.
         */
        void onSizeSelected(int size);
    }
}
