/*
 * Fills one function entry, a flag label, an icon and a title, from a MineFunctionData item.
 * setMineFunctionData stores the item and requests a rebind. executeBindings reads getFlag(),
 * getIcon() and getText() and writes all three views in one pass. Nothing in the item is observed,
 * so edits to it show only after it is set again or the binding is invalidated.
 */
package cn.taltelix.scanner.binding;

import android.view.View;

import cn.taltelix.scanner.bean.MineFunctionData;

public class MineFunctionItemBindingImpl extends MineFunctionItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The title view has no public field in MineFunctionItemBinding, so this class keeps it
     * privately.
     */
    private final android.widget.TextView textTitle;

    public MineFunctionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: root in 0, icon in 1, title in 2 and flag in 3; with no ID table, each is
        // found by its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MineFunctionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order is flag text, then icon, so slot 3 is passed before slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.flagText.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textTitle = (android.widget.TextView) bindings[2];
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone satisfies the 0x3 checks in executeBindings, so a full
                // invalidation redraws all three views.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 1 binds the item; other ids return false.
        if (1 == variableId) {
            setMineFunctionData((MineFunctionData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMineFunctionData(MineFunctionData MineFunctionData) {
        this.mMineFunctionData = MineFunctionData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset together under the lock, so a concurrent setMineFunctionData is not
            // lost.
            mDirtyFlags = 0;
        }
        MineFunctionData mineFunctionData = this.mMineFunctionData;
        java.lang.String mineFunctionDataFlag = null;
        int mineFunctionDataIcon = 0;
        java.lang.String mineFunctionDataText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both texts stay null and the icon stays 0, so clearing the item
                // blanks both labels and passes resource 0 to ImageUtils.setImageResource.
                if (mineFunctionData != null) {
                    // read mineFunctionData.flag
                    mineFunctionDataFlag = mineFunctionData.getFlag();
                    // read mineFunctionData.icon
                    mineFunctionDataIcon = mineFunctionData.getIcon();
                    // read mineFunctionData.text
                    mineFunctionDataText = mineFunctionData.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are set together whenever the item bit 0x1 or the invalidate bit 0x2
            // is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flagText, mineFunctionDataFlag);
            com.fensario.baselibrary.base.image.ImageUtils.setImageResource(this.iconView, mineFunctionDataIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, mineFunctionDataText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mineFunctionData
    flag mapping end*/
}
