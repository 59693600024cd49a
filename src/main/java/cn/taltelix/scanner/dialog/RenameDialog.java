/*
 * Lets the user rename one file. The companion stores the target path and a confirm listener in
 * static fields, then shows the fragment. onCreateView fills an edit field with the file's current
 * name, and the confirm button renames the file on disk; on success the listener gets the new full
 * path and the dialog closes. Because the path and listener are class-wide, the most recent show()
 * decides which file and listener every open instance uses.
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
import cn.taltelix.scanner.binding.FileNameLayoutBinding;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.fensario.baselibrary.base.view.ConfirmDialog;

import java.io.File;
import java.util.HashMap;

public final class RenameDialog extends DialogFragment {
    private static ConfirmDialog.ConfirmListener listener;
    /**
     * Full path of the file to rename; it is read both when the field is filled and when confirm
     * is pressed.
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
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The 30 dp margins make this dialog wider than the others: at density 3 on a 1080 px
        // screen, 1080 - 2 × 90 = 900 px.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30.0F) * 2;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A dialog the system restores has lost the path and listener its owner gave show(): close it.
        if (savedInstanceState != null) {
            dismiss();
            return null;
        }
        // No title; this must come before the dialog gets its content.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final FileNameLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_remame, container, false);
        // Only the last path segment is shown, extension included: /x/scan.jpg shows scan.jpg.
        binding.fileNameEdit.setText(new File(filePath).getName());
        // The whole name starts out selected, so typing replaces it.
        binding.fileNameEdit.selectAll();
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The full field text becomes the new name, so a changed or removed extension is
                // kept as typed.
                String newName = binding.fileNameEdit.getText().toString();
                // An empty name is never passed to rename; the click is ignored.
                if (newName.length() > 0) {
                    // The listener hears of it and the dialog closes only when the rename succeeds;
                    // otherwise nothing happens.
                    if (FileUtils.rename(RenameDialog.getFilePath(), newName)) {
                        // The new path is rebuilt from the old file's parent: renaming /x/scan.jpg
                        // to page.jpg reports /x/page.jpg.
                        RenameDialog.getListener().onPositive((new StringBuilder()).append((new File(RenameDialog.getFilePath())).getParent()).append(File.separator).append(newName).toString());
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
        public final void show(AppCompatActivity activity, String filePath, ConfirmDialog.ConfirmListener listener) {
            RenameDialog dialog = new RenameDialog();
            // Static, so this replaces the listener of any earlier dialog that is still open.
            RenameDialog.setListener(listener);
            // The path must be set before show() because onCreateView reads it.
            RenameDialog.setFilePath(filePath);
            dialog.show(activity.getSupportFragmentManager(), activity.getClass().getSimpleName());
        }

        private RenameDialogCompanion() {
        }
    }
}
