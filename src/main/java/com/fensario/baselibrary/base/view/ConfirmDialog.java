/*
 * Shows a confirm dialog whose texts come from a string array in its arguments and whose buttons
 * report to one listener held in a static field. Companion.show stores the listener, puts the
 * array under describeText and shows the dialog. onCreateView inflates the layout, wires both
 * buttons and fills the texts according to the array length. onActivityCreated then gives the
 * window a transparent background and sets its size. Because the listener is static, showing a
 * second dialog replaces the listener of one already open.
 */
package com.fensario.baselibrary.base.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.ui.databinding.LayoutIds;
import app.ui.databinding.ViewIds;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ConfirmDialog extends DialogFragment {
    /**
     * Shared by every instance; written by Companion.show and read again on each button click
     * rather than captured when the dialog is created.
     */
    private static ConfirmListener listener;
    public static final Companion Companion = new Companion();

    private HashMap viewCache;

    public static final ConfirmListener getListener() {
        return listener;
    }

    public static final void setListener(ConfirmListener confirmListener) {
        listener = confirmListener;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Window window = requireDialog().getWindow();
        Intrinsics.checkNotNull(window);
        // The transparent background lets the layout's own background show at the edges; on a
        // 1080-pixel-wide screen at density 3, the width below is 1080 - 2 * 90 = 900 pixels.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is the screen width less two margins of 30dp, one on each side.
        int width = ScreenUtils.getScreenWidth() - (SizeUtils.dp2px(30.0f) * 2);
        // The height wraps the content.
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // A dialog the system restores has lost the listener its owner gave show(): close it.
        if (bundle != null) {
            dismiss();
            return null;
        }
        Window window = requireDialog().getWindow();
        Intrinsics.checkNotNull(window);
        // The title bar is hidden; this has to be requested before the dialog gets its content.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false because the fragment attaches the returned root itself; viewGroup
        // only supplies layout parameters.
        View root = layoutInflater.inflate(LayoutIds.dialog_simple_confirm, viewGroup, false);
        final TextView titleText = root.findViewById(ViewIds.text_title);
        final TextView contentText = root.findViewById(ViewIds.text_content);
        final TextView btnConfirm = root.findViewById(ViewIds.btn_yes);
        // Each click reads the static listener again, so whichever listener is set at click time
        // gets the call.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ConfirmListener listener = getListener();
                if (listener != null) {
                    // The positive callback always gets null as its argument, and the dialog is
                    // dismissed only after the callback returns.
                    listener.onPositive(null);
                    ConfirmDialog.this.dismiss();
                    return;
                }
                // With no listener set, the click ends in an UninitializedPropertyAccessException
                // and the dialog stays open.
                Intrinsics.throwUninitializedPropertyAccessException("btnClickListener");
                throw null;
            }
        });
        final TextView btnCancel = root.findViewById(ViewIds.btn_no);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ConfirmListener listener = getListener();
                if (listener != null) {
                    // Follows the confirm button's pattern, calling onNegative before dismissing.
                    listener.onNegative();
                    ConfirmDialog.this.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("btnClickListener");
                throw null;
            }
        });
        // Without arguments, every text keeps the layout's defaults and the cancel button keeps
        // its layout visibility.
        Bundle args = getArguments();
        if (args != null) {
            // cancelBtnVisible defaults to true when the key is absent, so the cancel button shows
            // unless false is stored under that key.
            boolean cancelVisible = args.getBoolean("cancelBtnVisible", true);
            Intrinsics.checkNotNullExpressionValue(btnCancel, "btnCancel");
            btnCancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
            String[] describeText = args.getStringArray("describeText");
            // A null or empty array changes no text, and so does an array of any length other than
            // 1, 3 or 4, such as 2 or 5.
            if (ObjectUtils.isNotEmpty(describeText)) {
                Intrinsics.checkNotNull(describeText);
                // Length 1 sets only the content. Length 3 is content, confirm label and cancel
                // label. Length 4 adds a title first, for example {title, content, OK, Cancel}.
                if (describeText.length == 1) {
                    Intrinsics.checkNotNullExpressionValue(contentText, "content");
                    contentText.setText(describeText[0]);
                } else if (describeText.length == 3) {
                    Intrinsics.checkNotNullExpressionValue(contentText, "content");
                    contentText.setText(describeText[0]);
                    Intrinsics.checkNotNullExpressionValue(btnConfirm, "btnConfirm");
                    btnConfirm.setText(describeText[1]);
                    // When the cancel text is empty, the cancel button is hidden instead of
                    // labelled.
                    if (StringUtils.isEmpty(describeText[2])) {
                        btnCancel.setVisibility(View.GONE);
                    } else {
                        btnCancel.setText(describeText[2]);
                    }
                } else if (describeText.length == 4) {
                    Intrinsics.checkNotNullExpressionValue(titleText, "title");
                    titleText.setText(describeText[0]);
                    Intrinsics.checkNotNullExpressionValue(contentText, "content");
                    contentText.setText(describeText[1]);
                    Intrinsics.checkNotNullExpressionValue(btnConfirm, "btnConfirm");
                    btnConfirm.setText(describeText[2]);
                    if (StringUtils.isEmpty(describeText[3])) {
                        btnCancel.setVisibility(View.GONE);
                    } else {
                        btnCancel.setText(describeText[3]);
                    }
                }
            }
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache after the view is gone, so the cache keeps no entries past the
        // fragment's view.
        clearViewCache();
    }

    /**
     * onNegative follows the cancel button and onPositive the confirm button, which passes null.
     */
    public interface ConfirmListener {
        void onNegative();

        void onPositive(Object obj);
    }

    /**
     * Reached through the static Companion field; its private constructor stops other classes from
     * creating their own.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void show(AppCompatActivity activity, String[] describeText, ConfirmListener mBtnClickListener) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(describeText, "describeText");
            Intrinsics.checkNotNullParameter(mBtnClickListener, "mBtnClickListener");
            // Stored before the dialog exists because the click handlers in onCreateView read it
            // from the static field.
            ConfirmDialog.setListener(mBtnClickListener);
            ConfirmDialog dialog = new ConfirmDialog();
            Bundle bundle = new Bundle();
            // The array's length decides which views get text when onCreateView runs.
            bundle.putStringArray("describeText", describeText);
            dialog.setArguments(bundle);
            // Every dialog shown from the same activity class uses the same fragment tag.
            dialog.show(activity.getSupportFragmentManager(), activity.getClass().getSimpleName());
        }
    }
}
