package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one file row: icon, name, modification time and a selection checkbox.
 */
public abstract class FileItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView fileModifyTime;
    public final TextView fileName;
    public final ImageView imageFile;

    /**
     * The subclass passes views in this exact order; keep both in step.
     */
    protected FileItemBinding(Object obj, View view, int i, CheckBox checkBox2, TextView textView, TextView textView2, ImageView imageView) {
        super(obj, view, i);
        this.checkBox = checkBox2;
        this.fileName = textView;
        this.fileModifyTime = textView2;
        this.imageFile = imageView;
    }
}
