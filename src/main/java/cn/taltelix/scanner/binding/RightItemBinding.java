/*
 * Binds one list row, a LinearLayout with an icon and a label, to a RightData item kept in the
 * inherited rightData field. setItem stores the item, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. When either bit is set, executeBindings reads the item's icon
 * resource and text and writes them to the views. A null item passes resource 0 and null text.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.bean.RightData;

public class RightItemBinding extends RightDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final ImageView imageIcon;
    private final TextView textLabel;

    public RightItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, all filled from binding tags: root, icon, label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RightItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views go to the base class; this binding keeps the icon and label itself.
        super(bindingComponent, root, 0
            );

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageIcon = (ImageView) bindings[1];
        this.imageIcon.setTag(null);
        this.textLabel = (TextView) bindings[2];
        this.textLabel.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 1 is the row item; other ids return false.
        if (1 == variableId) {
            setItem((RightData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(RightData Item) {
        this.rightData = Item;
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
            mDirtyFlags = 0;
        }
        java.lang.String ItemText = null;
        int ItemIconRes = 0;
        RightData Item = this.rightData;

        // Mask 0x3 covers both the item bit and the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Item != null) {
                    // read Item.text
                    ItemText = Item.getText();
                    // read Item.iconRes
                    ItemIconRes = Item.getIconRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon resource is 0 when no item is set, and that value goes to setImageResource
            // as it is.
            com.fensario.baselibrary.base.image.ImageUtils.setImageResource(this.imageIcon, ItemIconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel, ItemText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
    flag mapping end*/
}
