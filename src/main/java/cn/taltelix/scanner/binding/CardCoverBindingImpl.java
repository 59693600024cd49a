/*
 * Finds the nine card cover views by ID in one pass over the layout and hands them to
 * CardCoverBinding, keeping only a dirty-flag word of its own. Construction ends with
 * invalidateAll, and each later executeBindings just resets the flags.
 */
package cn.taltelix.scanner.binding;

import android.view.View;

import cn.taltelix.scanner.R;

/**
 * The card cover layout has views but no expressions, so the binding only maps views.
 */
public class CardCoverBindingImpl extends CardCoverBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root RelativeLayout, so the IDs take slots 1 to 9 and mapBindings
        // is asked for 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame_image, 1);
        sViewsWithIds.put(R.id.layout_hint, 2);
        sViewsWithIds.put(R.id.layout_cover_root, 3);
        sViewsWithIds.put(R.id.layout_cover_tips, 4);
        sViewsWithIds.put(R.id.tips, 5);
        sViewsWithIds.put(R.id.img_cover_show_one, 6);
        sViewsWithIds.put(R.id.tips_2, 7);
        sViewsWithIds.put(R.id.btn_create_now, 8);
        sViewsWithIds.put(R.id.category_card, 9);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public CardCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CardCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in CardCoverBinding's parameter order, so R.id.btn_create_now in slot 8
        // comes first and becomes btnCreateNow.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag the root carried for mapBindings before setRootTag attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no field or variable has a flag of its own here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still due; with no included layouts, nothing else
            // needs checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
