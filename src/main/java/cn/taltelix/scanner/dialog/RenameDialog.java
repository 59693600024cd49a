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
import cn.taltelix.scanner.binding.FileNameLayoutBinding;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.fensario.baselibrary.base.view.ConfirmDialog;

import java.io.File;
import java.util.HashMap;

/**
 * Dialog that renames a file; the path and listener are static and set by show().
 */
public final class RenameDialog extends DialogFragment {
    private static ConfirmDialog.ConfirmListener listener;
    /**
     * Static, so the last path given to show() is the one every open dialog renames.
     */
    private static String filePath;
    public static final RenameDialogCompanion companion = new RenameDialogCompanion();
    private HashMap cachedViews;

    public static final String getFilePath() {
        return filePath;
    }

    public static final ConfirmDialog.ConfirmListener getListener() {
        return listener;
    }

    public static final void setFilePath(String filePath) {
        RenameDialog.filePath = filePath;
    }

    public static final void setListener(ConfirmDialog.ConfirmListener listener) {
        RenameDialog.listener = listener;
    }

    public void clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window window = requireDialog().getWindow();
        super.onActivityCreated(savedInstanceState);
        window = requireDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The rename dialog is wider, with only 30 dp of margin per side.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30.0F) * 2;
        window = requireDialog().getWindow();
        window.setLayout(width, -2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A dialog the system restores has lost the path and listener its owner gave show(): close it.
        if (savedInstanceState != null) {
            dismiss();
            return null;
        }
        // No title; this must come before the dialog gets its content.
        requireDialog().getWindow().requestFeature(1);
        final FileNameLayoutBinding binding = (FileNameLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_remame, container, false);
        // Only the name is shown and selected in full so typing replaces it.
        binding.fileNameEdit.setText(new File(filePath).getName());
        binding.fileNameEdit.selectAll();
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                String string = binding.fileNameEdit.getText().toString();
                // An empty name is ignored and the dialog stays open.
                if (string.length() > 0) {
                    // The listener hears of it and the dialog closes only when the rename succeeds;
                    // otherwise nothing happens.
                    if (FileUtils.rename(RenameDialog.getFilePath(), string)) {
                        ConfirmDialog.ConfirmListener confirmListener = RenameDialog.getListener();
                        // The new path is the old parent directory plus the typed name.
                        confirmListener.onPositive((new StringBuilder()).append((new File(RenameDialog.getFilePath())).getParent()).append(File.separator).append(string).toString());
                        RenameDialog.this.dismiss();
                    }
                }

            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    public static final class RenameDialogCompanion {
        public final void show(AppCompatActivity activity, String filePath, ConfirmDialog.ConfirmListener mClickListener) {
            RenameDialog dialog = new RenameDialog();
            RenameDialog.setListener(mClickListener);
            // The path must be set before B1 because onCreateView reads it.
            RenameDialog.setFilePath(filePath);
            dialog.show(activity.getSupportFragmentManager(), activity.getClass().getSimpleName());
        }

        private RenameDialogCompanion() {
        }
    }
}
