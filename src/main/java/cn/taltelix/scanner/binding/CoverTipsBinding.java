/*
 * Binds the cover-tips layout, a RelativeLayout root holding a tips panel, a tips text and a
 * create button, and hands those three views to its base class. It takes no variables and observes
 * no fields. A binding pass therefore only clears the dirty flags and writes nothing to the views.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;

public class CoverTipsBinding extends CoverTipsBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by these ids fill slots 1 to 3 of the four-slot array; the root fills slot
        // 0.
        sViewsWithIds.put(R.id.layout_cover_tips, 1);

        sViewsWithIds.put(R.id.tips, 2);

        sViewsWithIds.put(R.id.btn_create_now, 3);


    }
    // views
    private final RelativeLayout mboundView0;

    public CoverTipsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CoverTipsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the button (slot 3), then the tips panel (slot 1), then the tips
        // text (slot 2), in that order.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[2]
            );

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole pass, and it makes hasPendingBindings return false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
