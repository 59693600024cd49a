/*
 * Builds a binding with two slots: the root RelativeLayout in slot 0, and the view with
 * R.id.list_module in slot 1, which becomes moduleList. It tracks no variables or observed fields,
 * so rebinding only moves dirtyFlags to 1 after invalidateAll and back to 0 after executeBindings.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelix.scanner.R;

public class ModuleListBindingImpl extends ModuleListBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags;
    private final RelativeLayout root;

    static {
        viewIds.put(R.id.list_module, 1);
    }

    public ModuleListBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, includes, viewIds));
    }

    private ModuleListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (RecyclerView) bindings[1]);
        // The -1 marks everything dirty only until invalidateAll sets it to 1.
        this.dirtyFlags = -1;
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change requests a rebind.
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
            // Taking the lock orders this write with executeBindings, which clears the same field
            // under the same lock.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
