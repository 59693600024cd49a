/*
 * Holds typed references to three text-view buttons of a file-operation layout, for delete,
 * manager and rename. The protected constructor stores the views a subclass has already found,
 * after handing the binding component, root and observable count to ViewDataBinding.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FileOperateBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnFileDelete;
    @NonNull
    public final TextView btnFileManager;
    @NonNull
    public final TextView btnFileRename;
    protected FileOperateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnFileDelete
        , TextView btnFileManager
        , TextView btnFileRename
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFileDelete = btnFileDelete;
        this.btnFileManager = btnFileManager;
        this.btnFileRename = btnFileRename;
    }

}
