/*
 * Creates the flash menu binding by mapping eight slots from the inflated view and casting them
 * into the base fields. Slot 0 is the root layout, and slots 1 to 7 come from the id table in the
 * static block. The binding has no variables or observed fields, so its cycle is one flag:
 * invalidateAll sets dirtyFlags to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;

public class FlashMenuBindingImpl extends FlashMenuBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags;
    private final RelativeLayout root;

    static {
        viewIds.put(R.id.btn_flash, 1);
        viewIds.put(R.id.btn_card_type_more, 2);
        viewIds.put(R.id.layout_flash_menu, 3);
        viewIds.put(R.id.flash_off, 4);
        viewIds.put(R.id.flash_on, 5);
        viewIds.put(R.id.flash_auto, 6);
        viewIds.put(R.id.flash_always, 7);
    }

    public FlashMenuBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, includes, viewIds));
    }

    private FlashMenuBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots match fields by id, not by name. R.id.btn_flash in slot 1 becomes flashSwitch,
        // R.id.btn_card_type_more in slot 2 becomes flashIcon, and R.id.flash_always in slot 7
        // becomes flashTorch.
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (CheckBox) bindings[1], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[3]);
        this.dirtyFlags = -1;
        this.root = (RelativeLayout) bindings[0];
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
        // Returns true for any variableId, though nothing is stored.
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
