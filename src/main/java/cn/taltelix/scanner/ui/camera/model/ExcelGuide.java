/*
 * Provides the camera guide for the spreadsheet module. It inflates a cover overlay, and the
 * overlay's button notifies the confirm listener, sets the "guid_excel" preference and hides the
 * overlay. Each capture calls createNextFile, which names photos 1.jpg, 2.jpg and so on inside the
 * folder path built by ScanGuide, creating that folder the first time it is needed.
 */
package cn.taltelix.scanner.ui.camera.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.binding.CoverTipsBase;
import cn.taltelix.scanner.util.PrefsUtil;

import java.io.File;

public final class ExcelGuide extends ScanGuide {
    /**
     * Count of files handed out so far. It starts at zero and only grows, so file names never
     * repeat within one guide.
     */
    private int shotCount;

    @Override
    public boolean isCaptured() {
        // Turns true after the first createNextFile call, whether or not a photo was written to
        // that file.
        return this.shotCount > 0;
    }

    @Override
    protected String getModuleName() {
        return this.getContext().getString(R.string.main_menu_excel);
    }

    @Override
    public File createNextFile() {
        // Incremented before building the name, so the first file is 1.jpg.
        ++this.shotCount;
        String filename = this.shotCount + ".jpg";
        File pathFile = new File(this.getSavePath());
        // initSavePath only builds the path string, so the folder is created here on the first
        // capture.
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }

        return new File(this.getSavePath(), filename);
    }

    @Override
    public ViewDataBinding createBinding() {
        // Inflating against a throwaway RelativeLayout with attachToRoot false gives the root
        // RelativeLayout params; ScanGuide's constructor adds it to the real container.
        CoverTipsBase binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.include_excel_orc_cover_view, new RelativeLayout(this.getContext()), false);
        binding.btnCreateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener is read at click time, so a listener set after construction is
                // still used. With none set, the click only stores the flag and hides the overlay.
                ConfirmListener listener = ExcelGuide.this.getListener();
                if (listener != null) {
                    listener.onConfirm();
                }

                // Stores that the guide was confirmed, and hides the overlay after the listener
                // runs.
                PrefsUtil.putValue("guid_excel", true);
                binding.getRoot().setVisibility(View.GONE);
            }
        });
        return binding;
    }

    public ExcelGuide(Context context, ViewGroup view) {
        super(context, view);
    }
}
