package com.fensario.baselibrary.base.view;

import android.app.Dialog;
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

/**
 * Confirmation dialog whose text comes from a describeText array in its arguments.
 */
public final class ConfirmDialog extends DialogFragment {
    /**
     * Static, so showing a second dialog replaces the listener of any dialog still open.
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
        Dialog v12 = requireDialog();
        Intrinsics.checkNotNull(v12);
        Intrinsics.checkNotNullExpressionValue(v12, "dialog!!");
        Window window2 = v12.getWindow();
        Intrinsics.checkNotNull(window2);
        // A transparent window background lets the layout's own background show.
        window2.setBackgroundDrawable(new ColorDrawable(0));
        // Width is the screen width less two margins of 30dp, one on each side.
        int c = ScreenUtils.getScreenWidth() - (SizeUtils.dp2px(30.0f) * 2);
        Dialog v13 = requireDialog();
        Intrinsics.checkNotNull(v13);
        Intrinsics.checkNotNullExpressionValue(v13, "dialog!!");
        Window window3 = v13.getWindow();
        Intrinsics.checkNotNull(window3);
        // -2 makes the height wrap the content.
        window3.setLayout(c, -2);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // A dialog the system restores has lost the listener its owner gave show(): close it.
        if (bundle != null) {
            dismiss();
            return null;
        }
        Dialog v1 = requireDialog();
        Intrinsics.checkNotNull(v1);
        Intrinsics.checkNotNullExpressionValue(v1, "dialog!!");
        Window window = v1.getWindow();
        Intrinsics.checkNotNull(window);
        // Feature 1 hides the title bar; it has to be requested before the dialog gets its
        // content.
        window.requestFeature(1);
        View inflate = layoutInflater.inflate(LayoutIds.dialog_simple_confirm, viewGroup, false);
        final TextView textView = (TextView) inflate.findViewById(ViewIds.text_title);
        final TextView textView2 = (TextView) inflate.findViewById(ViewIds.text_content);
        final TextView textView3 = (TextView) inflate.findViewById(ViewIds.btn_yes);
        textView3.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ConfirmListener listener = getListener();
                if (listener != null) {
                    // Dismissal happens only after the listener has run.
                    listener.onPositive(null);
                    ConfirmDialog.this.dismiss();
                    return;
                }
                // With no listener, clicking the button throws instead of dismissing.
                Intrinsics.throwUninitializedPropertyAccessException("btnClickListener");
                throw null;
            }
        });
        final TextView textView4 = (TextView) inflate.findViewById(ViewIds.btn_no);
        textView4.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ConfirmListener listener = getListener();
                if (listener != null) {
                    listener.onNegative();
                    ConfirmDialog.this.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("btnClickListener");
                throw null;
            }
        });
        Bundle o = getArguments();
        if (o != null) {
            // The cancel button is shown unless cancelBtnVisible is false; show never sets this
            // key.
            boolean z = o.getBoolean("cancelBtnVisible", true);
            Intrinsics.checkNotNullExpressionValue(textView4, "btnCancel");
            textView4.setVisibility(z ? View.VISIBLE : View.GONE);
            String[] stringArray = o.getStringArray("describeText");
            // Array sizes: 1 = content; 3 = content, confirm, cancel; 4 = title, content, confirm,
            // cancel. Other sizes keep the layout's text.
            if (ObjectUtils.isNotEmpty(stringArray)) {
                Intrinsics.checkNotNull(stringArray);
                if (stringArray.length == 1) {
                    Intrinsics.checkNotNullExpressionValue(textView2, "content");
                    textView2.setText(stringArray[0]);
                } else if (stringArray.length == 3) {
                    Intrinsics.checkNotNullExpressionValue(textView2, "content");
                    textView2.setText(stringArray[0]);
                    Intrinsics.checkNotNullExpressionValue(textView3, "btnConfirm");
                    textView3.setText(stringArray[1]);
                    // When the cancel text is empty, the cancel button is hidden instead of
                    // labelled.
                    if (StringUtils.isEmpty(stringArray[2])) {
                        textView4.setVisibility(View.GONE);
                    } else {
                        textView4.setText(stringArray[2]);
                    }
                } else if (stringArray.length == 4) {
                    Intrinsics.checkNotNullExpressionValue(textView, "title");
                    textView.setText(stringArray[0]);
                    Intrinsics.checkNotNullExpressionValue(textView2, "content");
                    textView2.setText(stringArray[1]);
                    Intrinsics.checkNotNullExpressionValue(textView3, "btnConfirm");
                    textView3.setText(stringArray[2]);
                    if (StringUtils.isEmpty(stringArray[3])) {
                        textView4.setVisibility(View.GONE);
                    } else {
                        textView4.setText(stringArray[3]);
                    }
                }
            }
        }
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public interface ConfirmListener {
        void onNegative();

        void onPositive(Object obj);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void show(AppCompatActivity activity, String[] describeText, ConfirmListener mBtnClickListener) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(describeText, "describeText");
            Intrinsics.checkNotNullParameter(mBtnClickListener, "mBtnClickListener");
            // The listener is set before the dialog exists because the click handlers read it
            // statically.
            ConfirmDialog.setListener(mBtnClickListener);
            ConfirmDialog dialog = new ConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putStringArray("describeText", describeText);
            dialog.setArguments(bundle);
            // The activity's simple class name is used as the fragment tag.
            dialog.show(activity.getSupportFragmentManager(), activity.getClass().getSimpleName());
        }
    }
}
