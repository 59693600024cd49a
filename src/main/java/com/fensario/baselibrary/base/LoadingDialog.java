/*
 * Shows a modal loading dialog from a fixed layout: the constructor finds the views, and
 * showLoading sets an animated image and an optional message, then starts the animation and shows
 * the dialog.
 */
package com.fensario.baselibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensario.baselibrary.R;

public class LoadingDialog extends Dialog {
    private AnimationDrawable loadingAnimation;
    private ImageView statusImage;
    private TextView messageText;
    /**
     * Bound to the looper of the thread that builds the dialog.
     */
    private Handler handler = new Handler();
    /**
     * Dismisses the dialog, printing rather than throwing any exception.
     */
    private Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    public LoadingDialog(final Context context, final int themeResId) {
        super(context, themeResId);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_simple);
        statusImage = findViewById(R.id.simple_dialog_status_img);
        messageText = findViewById(R.id.simple_dialog_status_txt);
    }

    public void showLoading(final String message) {
        statusImage.setImageResource(R.drawable.app_simple_loading);
        // A null or empty message leaves the text view untouched, so text from an earlier call
        // stays visible.
        if (!TextUtils.isEmpty(message)) {
            this.messageText.setVisibility(View.VISIBLE);
            this.messageText.setText(message);
        }
        // The drawable set above must be an AnimationDrawable, or this cast throws.
        this.loadingAnimation = (AnimationDrawable) this.statusImage.getDrawable();
        this.loadingAnimation.start();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes any pending dismissTask so it cannot run after the dialog has stopped.
        handler.removeCallbacks(dismissTask);
    }
}
