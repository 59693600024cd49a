/*
 * Binds the watermark layout, which has no variables or observed fields, so binding only clears a
 * flag. The public constructor maps the tree into five slots. The private constructor casts slots
 * 1 to 4 into the base fields, keeps the root from slot 0, clears its tag, tags it with this
 * binding and schedules a first pass. The dirty flag, guarded by this object's monitor, stays set
 * until that pass runs.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WatermarkLayoutBindingImpl extends WatermarkLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 come from view ids, and the radio-group base field takes slot 4, the view
        // with id edit_main_menu. The root in slot 0 is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.taltelix.scanner.R.id.layout_watermark, 1);
        sViewsWithIds.put(cn.taltelix.scanner.R.id.watermark_default, 2);
        sViewsWithIds.put(cn.taltelix.scanner.R.id.watermark_custom, 3);
        sViewsWithIds.put(cn.taltelix.scanner.R.id.edit_main_menu, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public WatermarkLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WatermarkLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RadioGroup) bindings[4]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with one bit. Any nonzero value makes
                // hasPendingBindings return true until executeBindings clears it.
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
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
