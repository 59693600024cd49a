/*
 * Binds the back-bar layout, which has no variables and no observed fields, so a binding pass only
 * clears state. The public constructor maps the view tree into a six-slot array. The private
 * constructor casts those slots into the base fields, clears the root's layout tag, tags the root
 * with this binding and schedules a first pass. One dirty-flag long, guarded by this object's
 * monitor, records whether a pass is still due.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CommonBackLayoutBindingImpl extends CommonBackLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 are found by view id. Slot 0 is the root, which mapBindings finds by its
        // layout tag, so it has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.taltelix.scanner.R.id.layout_top_view, 1);
        sViewsWithIds.put(cn.taltelix.scanner.R.id.common_title, 2);
        sViewsWithIds.put(cn.taltelix.scanner.R.id.common_back, 3);
        sViewsWithIds.put(cn.taltelix.scanner.R.id.common_right, 4);
        sViewsWithIds.put(cn.taltelix.scanner.R.id.title_under_line, 5);
    }

    public CommonBackLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommonBackLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (View) bindings[5]
            );
        // The tag is cleared once mapBindings has read it, and setRootTag then points the root
        // back at this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single invalidate-all bit. Any
                // nonzero value makes hasPendingBindings return true.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and keeps nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the pass only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
