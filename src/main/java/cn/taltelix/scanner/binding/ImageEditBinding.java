/*
 * Holds typed references to the image edit screen's edit menu view and preview image, plus the
 * included back-bar binding. The protected constructor stores them after ViewDataBinding's setup.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.ui.edit.EditMainMenuView;

/**
 * Base binding for the image edit screen. It nests the back bar binding as layoutTitle.
 */
public abstract class ImageEditBinding extends ViewDataBinding {

    @NonNull
    public final EditMainMenuView editMainMenu;
    @NonNull
    public final CommonBackLayoutBinding layoutTitle;
    @NonNull
    public final ImageView previewImage;
    protected ImageEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditMainMenuView editMainMenu
        , CommonBackLayoutBinding commonBack
        , ImageView previewImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editMainMenu = editMainMenu;
        this.layoutTitle = commonBack;
        // Links the stored included binding to this one as its containing binding, so it must
        // follow the assignment above.
        setContainedBinding(this.layoutTitle);
        this.previewImage = previewImage;
    }

}
