/*
 * Provides the camera guide for the text module. Its overlay plays a guide video from raw
 * resources, and its button notifies the confirm listener, sets the "guid_text" preference and
 * hides the overlay. createNextFile names captures 1.jpg, 2.jpg and so on inside the ScanGuide
 * folder, creating the folder on first use. Unlike the spreadsheet guide, isCaptured reports false
 * however many files were handed out.
 */
package cn.taltelix.scanner.ui.camera.model;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.binding.VideoCoverLayoutBinding;
import cn.taltelix.scanner.util.PrefsUtil;

import java.io.File;

public final class TextGuide extends ScanGuide {
    /**
     * Per-guide counter that only grows, used only to number file names.
     */
    private int shotCount;

    @Override
    public boolean isCaptured() {
        // Always false, regardless of shotCount.
        return false;
    }

    @Override
    protected String getModuleName() {
        return this.getContext().getString(R.string.main_menu_text);
    }

    @Override
    public File createNextFile() {
        // Incremented first, so the first capture is 1.jpg.
        ++this.shotCount;
        String filename = this.shotCount + ".jpg";
        File pathFile = new File(this.getSavePath());
        // Creates the folder on the first capture, since the base class only builds the path
        // string.
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }

        return new File(this.getSavePath(), filename);
    }

    @Override
    public ViewDataBinding createBinding() {
        VideoCoverLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.include_text_orc_cover_view, new RelativeLayout(this.getContext()), false);
        Uri uri = Uri.parse("android.resource://" + this.getContext().getPackageName() + "/raw/" + R.raw.guide_ocr_text);
        binding.video.setVideoURI(uri);
        // Playback starts as soon as the guide is constructed, because createBinding runs from the
        // ScanGuide constructor.
        binding.video.start();
        binding.video.setVisibility(View.VISIBLE);
        binding.createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Read at click time. With no listener set, the click still stores the flag and
                // hides the overlay.
                ConfirmListener listener = TextGuide.this.getListener();
                if (listener != null) {
                    listener.onConfirm();
                }

                // Records that the text guide was confirmed; hiding the overlay does not stop the
                // video.
                PrefsUtil.putValue("guid_text", true);
                binding.getRoot().setVisibility(View.GONE);
            }
        });
        return binding;
    }

    public TextGuide(Context context, ViewGroup view) {
        super(context, view);
    }
}
