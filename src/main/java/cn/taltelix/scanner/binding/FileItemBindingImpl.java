/*
 * Builds the file row binding by mapping five slots from the inflated view. Slot 0 is the root
 * layout, and slots 1 to 4 are found by id. With no variables, observed fields or includes, the
 * binding cycle only sets and clears one flag. invalidateAll sets dirtyFlags to 1 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings reports whether it is non-zero.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;

public class FileItemBindingImpl extends FileItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags;
    private final RelativeLayout root;

    static {
        viewIds.put(R.id.image_file, 1);
        viewIds.put(R.id.file_name, 2);
        viewIds.put(R.id.file_modify_time, 3);
        viewIds.put(R.id.btn_check, 4);
    }

    public FileItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, includes, viewIds));
    }

    private FileItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // For example, the view with R.id.btn_check sits in slot 4 and becomes btnCheck; the cast
        // fails if that view is not a CheckBox.
        super(dataBindingComponent, view, 0, (CheckBox) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (ImageView) bindings[1]);
        this.dirtyFlags = -1;
        this.root = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read, after which setRootTag stores this binding on the
        // view.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
