/*
 * Binds the image edit screen, whose only dynamic part is the included back-bar layout.
 * mapBindings fills four slots: 0 is the root, 1 the included binding, 2 the preview image and 3
 * the edit menu. Invalidation, the pending-work check and the binding pass are each passed on to
 * the included binding, so one call here also refreshes the back bar. A model can be handed in
 * through setVariable, but setModel keeps nothing.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.BR;
import cn.taltelix.scanner.ui.edit.EditMainMenuView;
import cn.taltelix.scanner.ui.edit.ImageEditViewModel;

public class ImageEditBindingImpl extends ImageEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The length 4 matches the slot count. The include entry says the view in slot 0 contains
        // a common_back_layout include whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"common_back_layout"}
            , new int[] {1}
            , new int[] {cn.taltelix.scanner.R.layout.common_back_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.taltelix.scanner.R.id.preview_image, 2);
        sViewsWithIds.put(cn.taltelix.scanner.R.id.bottom_menu, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ImageEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved. Local field 0 is the included binding, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (EditMainMenuView) bindings[3]
            , (CommonBackLayoutBinding) bindings[1]
            , (ImageView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Passes the invalidation on, so the back bar also rebinds on the next pass.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so callers waiting on this
        // binding also wait for the back bar.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setModel((ImageEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ImageEditViewModel Model) {
        // the layout binds nothing from the model
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonBack((CommonBackLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonBack(CommonBackLayoutBinding CommonBack, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true. Any other field id
        // is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work in the same pass, after this binding's flags
        // are cleared.
        ViewDataBinding.executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
