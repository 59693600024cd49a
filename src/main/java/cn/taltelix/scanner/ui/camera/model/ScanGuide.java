/*
 * Base class for the camera guides. It holds the context, the overlay container, the save folder,
 * the card type and a confirm listener. The constructor asks the subclass for an overlay binding,
 * swaps it into the container when it is not null, and then builds the save path. Subclasses
 * supply the module name used in the folder name and number their capture files inside that
 * folder.
 */
package cn.taltelix.scanner.ui.camera.model;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.TimeUtils;

import java.io.File;
import java.util.Objects;

public abstract class ScanGuide {
    private final Context context;

    private ViewGroup container;

    private String savePath;

    private int cardType;
    private ConfirmListener listener;

    private ViewDataBinding binding;

    public final ViewDataBinding getBinding() {
        return this.binding;
    }

    public ScanGuide(Context context, ViewGroup view) {
        this.context = context;
        this.container = view;
        this.savePath = "";
        // Stays at -1 until setCardType is called.
        this.cardType = -1;
        // createBinding runs inside this constructor, before subclass field initializers or
        // constructor bodies. Overrides must not depend on subclass state, and savePath is still
        // "" at this point.
        this.binding = this.createBinding();
        if (this.binding != null) {
            // Clearing first leaves only this guide's overlay in the container. A null binding
            // leaves the container untouched.
            this.container.removeAllViews();
            this.container.addView(this.binding.getRoot());
        }

        // Runs last because it calls the subclass's getModuleName, which needs the context
        // assigned above.
        this.initSavePath();
    }

    public abstract boolean isCaptured();

    protected abstract String getModuleName();

    public final int getCardType() {
        return this.cardType;
    }

    public final void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public final String getSavePath() {
        return this.savePath;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ConfirmListener getListener() {
        return this.listener;
    }

    public final void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public abstract ViewDataBinding createBinding();

    public abstract File createNextFile();

    public final void initSavePath() {
        File path = this.context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, and this turns
        // that into a NullPointerException during construction.
        Objects.requireNonNull(path);
        // The folder name uses second precision, so each new guide of a module gets a new folder.
        this.savePath = path.getAbsolutePath() + File.separator + "local_file" + File.separator + this.getModuleName() + "_" + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")) + File.separator;
    }

    /**
     * Fired by the subclass overlay button when the user confirms the guide.
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
