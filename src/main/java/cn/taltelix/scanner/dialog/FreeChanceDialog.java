/*
 * Shows a two-choice dialog whose buttons report false or true to a listener and then close it.
 * The companion stores the listener in a static field, creates the fragment and shows it with the
 * activity's simple class name as tag. The click handlers set up in onCreateView read that static
 * field when pressed. onActivityCreated sizes the window after the view exists, and onDestroyView
 * empties the view cache.
 */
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
import cn.taltelix.scanner.binding.PrivacyPolicyBase;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.HashMap;

public final class FreeChanceDialog extends DialogFragment {
    /**
     * Class-wide, so each show() replaces the listener for every instance, and it outlives the
     * dialog that used it.
     */
    private static FreeChanceListener listener;
    public static final FreeChanceDialogCompanion companion = new FreeChanceDialogCompanion();
    /**
     * Cache of looked-up views; it may be null, which clearFindViewByIdCache allows for.
     */
    private HashMap cachedViews;

    public static final FreeChanceListener getListener() {
        return listener;
    }

    public static final void setListener(FreeChanceListener listener) {
        FreeChanceDialog.listener = listener;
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
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The width leaves 55 dp of margin per side, converted to pixels by SizeUtils.dp2px.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(55.0F) * 2;
        window = requireDialog().getWindow();
        // On a 1080 px screen at density 3, 55 dp is 165 px, so the width is 1080 - 330 = 750 px.
        window.setLayout(width, -2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A dialog the system restores has lost the listener its owner gave show(): close it.
        if (savedInstanceState != null) {
            dismiss();
            return null;
        }
        // Requesting the window feature must come before the dialog gets its content.
        requireDialog().getWindow().requestFeature(1);
        PrivacyPolicyBase binding = (PrivacyPolicyBase) DataBindingUtil.inflate(inflater, R.layout.dialog_free_chance, container, false);
        // Handlers fetch the listener at click time, so the listener stored by the most recent
        // show() is the one told.
        binding.textVipOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The result is reported before dismiss, so the listener runs while the dialog is
                // still showing.
                FreeChanceDialog.getListener().onResult(false);
                FreeChanceDialog.this.dismiss();
            }
        });
        binding.textFreeOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // This button reports true; textVipOut reports false.
                FreeChanceDialog.getListener().onResult(true);
                FreeChanceDialog.this.dismiss();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    public static final class FreeChanceDialogCompanion {
        public final boolean show(AppCompatActivity activity, FreeChanceDialog.FreeChanceListener listener) {
            FreeChanceDialog dialog = new FreeChanceDialog();
            FreeChanceDialog.setListener(listener);
            // show() only queues a fragment transaction; onCreateView runs later and wires the
            // buttons then.
            dialog.show(activity.getSupportFragmentManager(), activity.getClass().getSimpleName());
            // The result is false on every call and carries no outcome; the user's choice arrives
            // later through onResult.
            return false;
        }

        private FreeChanceDialogCompanion() {
        }
    }

    public interface FreeChanceListener {
        void onResult(boolean isFreeChance);
    }
}
