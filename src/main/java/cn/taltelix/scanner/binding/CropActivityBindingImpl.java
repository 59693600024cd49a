/*
 * Binds the crop screen and drives its two side menus from the view model's processing flag,
 * showing one menu or the other. setCropViewModel stores the model and marks it dirty.
 * executeBindings then reads getProcessing(), registers that ObservableField as local field 1 and
 * sets both visibilities, so a later change to the flag reaches onFieldChange and marks it dirty
 * again. The included title bar is its own binding: invalidation, pending checks and each binding
 * pass are forwarded to it, and its changes arrive as local field 0.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.ui.crop.CropViewModel;

public class CropActivityBindingImpl extends CropActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: the common_back_layout include sits directly under the root in slot 0 and
        // its binding is stored in slot 3. The ID-listed views take 4 to 15, and slots 1 and 2
        // have no ID entry, so mapBindings finds them through their layout tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"common_back_layout"},
            new int[] {3},
            new int[] {cn.taltelix.scanner.R.layout.common_back_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_index, 4);
        sViewsWithIds.put(R.id.page_size_position, 5);
        sViewsWithIds.put(R.id.btn_page_next, 6);
        sViewsWithIds.put(R.id.pager, 7);
        sViewsWithIds.put(R.id.btn_close, 8);
        sViewsWithIds.put(R.id.btn_retake, 9);
        sViewsWithIds.put(R.id.btn_add, 10);
        sViewsWithIds.put(R.id.btn_roate, 11);
        sViewsWithIds.put(R.id.btn_choose, 12);
        sViewsWithIds.put(R.id.btn_del, 13);
        sViewsWithIds.put(R.id.btn_next, 14);
        sViewsWithIds.put(R.id.filter_list, 15);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public CropActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CropActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 local fields, 0 for the title bar binding and 1 for the processing field. Slots
        // follow CropActivityBinding's parameter order, so slot 10 (R.id.btn_add) comes first as
        // btnAdd.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[10]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (cn.taltelix.scanner.binding.CommonBackLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        // layoutLeftMenu and layoutRightMenu have bound visibilities, which is why they sit in
        // tag-found slots 1 and 2; their tags are cleared once mapped.
        this.layoutLeftMenu.setTag(null);
        this.layoutRightMenu.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x8 alone still passes the 0xe check in
                // executeBindings, so a full pass recomputes both menus.
                mDirtyFlags = 0x8L;
        }
        // The title bar keeps its own flags, so it must be invalidated separately for its views to
        // rebind too.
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
        // The title bar's pending work counts as this binding's, since executeBindingsOn runs it
        // inside the same pass.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 3 is handled; other ids return false.
        if (3 == variableId) {
            setCropViewModel((CropViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCropViewModel(CropViewModel CropViewModel) {
        this.mViewModel = CropViewModel;
        synchronized(this) {
            // ORs in the view-model bit 0x4 rather than replacing the flags, so bits already
            // pending stay set.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 3 changed, then schedules the rebind that
        // reads the new model.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered under: 0 is the title bar and 1 the
        // processing field; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCommonBackLayout((cn.taltelix.scanner.binding.CommonBackLayoutBinding) object, fieldId);
            case 1 :
                return onChangeBooleanState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonBackLayout(cn.taltelix.scanner.binding.CommonBackLayoutBinding CommonBackLayout, int fieldId) {
        // Only fieldId 0 sets the bit; any other field id returns false, reporting that nothing
        // here needs rebinding.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBooleanState(androidx.databinding.ObservableField<java.lang.Boolean> BooleanState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets the processing bit 0x2; returning true reports that a rebind is
                        // needed.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that lands during this
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        cn.taltelix.scanner.ui.crop.CropViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelProcessingGet = null;
        boolean viewModelProcessingUnboxed = false;
        int viewModelProcessingGetViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelProcessing = null;
        int viewModelProcessingGetViewGONEViewVISIBLE = 0;

        // 0xe is 0x2 | 0x4 | 0x8, so a processing change, a new view model or a full invalidation
        // recomputes the menus. A title-bar-only change (0x1) skips straight to executeBindingsOn.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.processing
                    viewModelProcessing = viewModel.getProcessing();
                }
                // Runs even when viewModelProcessing is null, which moves slot 1 off any field
                // registered before, so a replaced model's old field stops marking this binding
                // dirty.
                updateRegistration(1, viewModelProcessing);


                if (viewModelProcessing != null) {
                    // read viewModel.processing.get()
                    viewModelProcessingGet = viewModelProcessing.get();
                }


                // read ViewDataBinding.safeUnbox(viewModel.processing.get())
                viewModelProcessingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProcessingGet);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelProcessingUnboxed) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read ViewDataBinding.safeUnbox(viewModel.processing.get()) ? View.GONE : View.VISIBLE
                viewModelProcessingGetViewGONEViewVISIBLE = viewModelProcessingUnboxed ? View.GONE : View.VISIBLE;
                // read ViewDataBinding.safeUnbox(viewModel.processing.get()) ? View.VISIBLE : View.GONE
                viewModelProcessingGetViewVISIBLEViewGONE = viewModelProcessingUnboxed ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Worked case: with processing true, safeUnbox yields true, so the left menu gets
            // View.GONE and the right menu View.VISIBLE. With a null view model, field or value it
            // yields false and the two swap, left VISIBLE and right GONE.
            this.layoutLeftMenu.setVisibility(viewModelProcessingGetViewGONEViewVISIBLE);
            this.layoutRightMenu.setVisibility(viewModelProcessingGetViewVISIBLEViewGONE);
        }
        // Runs the title bar's own pending bindings on every pass, whether or not this binding's
        // bits matched.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): viewModel.processing
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
        flags 4-7 (0x10L-0x80L): branches of the viewModel.processing visibilities
    flag mapping end*/
}
