/*
 * Exposes the four views of a file row as final fields set once by the subclass constructor: a
 * check box, a modify-time text, a name text and an image.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FileItemBinding extends ViewDataBinding {
    public final CheckBox btnCheck;
    public final TextView fileModifyTime;
    public final TextView fileName;
    public final ImageView imageFile;

    /**
     * fileModifyTime and fileName are both TextViews, so only their position tells them apart.
     */
    protected FileItemBinding(Object bindingComponent, View view, int localFieldCount, CheckBox btnCheck, TextView fileModifyTime, TextView fileName, ImageView imageFile) {
        super(bindingComponent, view, localFieldCount);
        this.btnCheck = btnCheck;
        this.fileModifyTime = fileModifyTime;
        this.fileName = fileName;
        this.imageFile = imageFile;
    }
}
