/*
 * Fills one filter row, an icon and a label, from a FilterTypeData item. setFilterTypeData stores
 * the item, sets flag 0x1 and requests a rebind. executeBindings then reads getTypeString() and
 * getBitmap() and writes them into the name TextView and the icon ImageView. The item itself is
 * not observed, so changes inside it show only after it is set again or the binding is
 * invalidated.
 */
package cn.taltelix.scanner.binding;

import android.view.View;

import cn.taltelix.scanner.bean.FilterTypeData;

public class FilterTypeItemBindingImpl extends FilterItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no ID table, the icon and name are found only through their layout tags, in slots 1 and
     * 2, with the root LinearLayout in slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;

    public FilterTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FilterTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing in the item is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.name.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which is enough because executeBindings tests the mask 0x3
                // covering both this bit and the item bit.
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
        // Only variable id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setFilterTypeData((FilterTypeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilterTypeData(FilterTypeData FilterTypeData) {
        this.mFilterType = FilterTypeData;
        synchronized(this) {
            // ORing keeps the invalidate bit if it is still pending.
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
            // Taking and zeroing the flags under the lock lets a setFilterTypeData made mid-pass
            // set a new bit and trigger another pass.
            mDirtyFlags = 0;
        }
        FilterTypeData filterType = this.mFilterType;
        java.lang.String filterTypeTypeString = null;
        int filterTypeBitmapRes = 0;
        java.lang.Integer filterTypeBitmap = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the text null and the resource at 0.
                if (filterType != null) {
                    // read filterType.typeString
                    filterTypeTypeString = filterType.getTypeString();
                    // read filterType.bitmap
                    filterTypeBitmap = filterType.getBitmap();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(filterType.bitmap)
                filterTypeBitmapRes = androidx.databinding.ViewDataBinding.safeUnbox(filterTypeBitmap);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns a null getBitmap() into 0, so the icon always receives an int, which
            // is 0 when the item or its bitmap is missing.
            com.fensario.baselibrary.base.image.ImageUtils.setImageResource(this.icon, filterTypeBitmapRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, filterTypeTypeString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filterType
    flag mapping end*/
}
