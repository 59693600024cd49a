/*
 * Binds the translate screen to a TranslateViewModel. The source text comes from a LiveData, and
 * the result comes from an ObservableField that also decides whether the result panel is shown.
 * The copy and translate views get click actions from the model. Each observed source has its own
 * local field slot (0 source text, 1 title bar, 2 output text), and onFieldChange turns a change
 * in a slot into a dirty bit. executeBindings then recomputes only the groups whose bits are set
 * and ends by running the included title bar's own pass.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.ui.orc.TranslateViewModel;

public class TranslateActivityBindingImpl extends TranslateActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the common_back_layout include sits under the root (slot 0) and its binding
        // goes to slot 6. The three ID-listed views take 7 to 9, and slots 1 to 5 are found by
        // layout tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"common_back_layout"},
            new int[] {6},
            new int[] {cn.taltelix.scanner.R.layout.common_back_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.source_language_spinner, 7);
        sViewsWithIds.put(R.id.out_language_spinner, 8);
        sViewsWithIds.put(R.id.btn_source_edit, 9);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.RelativeLayout mboundView2;

    public TranslateActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TranslateActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields match the three slots onFieldChange handles. Arguments follow
        // TranslateActivityBinding's order, so slot 9 (R.id.btn_source_edit) is passed first.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (cn.taltelix.scanner.binding.CommonBackLayoutBinding) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[1]
            );
        // These views were reached by tag; clearing it frees the tag once mapping is done.
        this.textCopy.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.imgTranslate.setTag(null);
        this.textOut.setTag(null);
        this.textSource.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask executeBindings tests (0x18, 0x19, 0x1c), so a full
                // invalidation rebuilds the click actions, the source text and the output alike.
                mDirtyFlags = 0x10L;
        }
        // The title bar's flags are separate, so it is invalidated explicitly.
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
        // Pending work in the title bar counts too, since this binding's pass runs it through
        // executeBindingsOn.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted; other ids return false.
        if (3 == variableId) {
            setTranslateViewModel((TranslateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTranslateViewModel(TranslateViewModel TranslateViewModel) {
        this.mViewModel = TranslateViewModel;
        synchronized(this) {
            // The view-model bit 0x8 is in all three group masks, so a new model refreshes every
            // group and re-registers both observed values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler below sets one bit: 0x1 for the source text, 0x2 for the title bar and 0x4
        // for the output text. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSourceText((com.fensario.baselibrary.base.SingleLiveEvent<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCommonBackLayout((cn.taltelix.scanner.binding.CommonBackLayoutBinding) object, fieldId);
            case 2 :
                return onChangeOutText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSourceText(com.fensario.baselibrary.base.SingleLiveEvent<java.lang.String> SourceText, int fieldId) {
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
    private boolean onChangeCommonBackLayout(cn.taltelix.scanner.binding.CommonBackLayoutBinding CommonBackLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeOutText(androidx.databinding.ObservableField<java.lang.String> OutText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            // Copying and zeroing under the lock means a value that changes mid-pass sets a new
            // bit and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        cn.taltelix.scanner.ui.orc.TranslateViewModel viewModel = mViewModel;
        com.fensario.baselibrary.base.callback.ConditionalAction<java.lang.Boolean> viewModelCopyCommand = null;
        int viewModelOutTextVisible = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSourceTextLiveData = null;
        com.fensario.baselibrary.base.callback.ConditionalAction<java.lang.Boolean> viewModelTranslateCommand = null;
        java.lang.String viewModelOutTextGet = null;
        java.lang.String viewModelSourceTextLiveDataGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOutText = null;
        boolean viewModelOutTextGetEmpty = false;

        // 0x1d joins the three group masks; a title-bar-only change (0x2) falls outside it and
        // goes straight to executeBindingsOn.
        if ((dirtyFlags & 0x1dL) != 0) {


            // Click actions depend only on the model itself (0x8) or a full invalidation (0x10),
            // not on any observed value.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCopyCommand()
                        viewModelCopyCommand = viewModel.getCopyCommand();
                        // read viewModel.getTranslateCommand()
                        viewModelTranslateCommand = viewModel.getTranslateCommand();
                    }
            }
            // 0x19 adds the source text bit 0x1, so a new LiveData value updates textSource
            // without touching the other groups.
            if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getSourceTextLiveData()
                        viewModelSourceTextLiveData = viewModel.getSourceTextLiveData();
                    }
                    // Registering even a null LiveData moves slot 0 off the previous model's
                    // LiveData.
                    updateLiveDataRegistration(0, viewModelSourceTextLiveData);


                    if (viewModelSourceTextLiveData != null) {
                        // read viewModel.getSourceTextLiveData().getValue()
                        viewModelSourceTextLiveDataGetValue = viewModelSourceTextLiveData.getValue();
                    }
            }
            // 0x1c adds the output bit 0x4; the output text and the panel visibility are computed
            // together from one read.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getOutputText()
                        viewModelOutText = viewModel.getOutputText();
                    }
                    // As with slot 0, passing null drops the old model's field from slot 2.
                    updateRegistration(2, viewModelOutText);


                    if (viewModelOutText != null) {
                        // read viewModel.getOutText().get()
                        viewModelOutTextGet = viewModelOutText.get();
                    }


                    // read TextUtils.isEmpty(viewModel.getOutText().get())
                    viewModelOutTextGetEmpty = android.text.TextUtils.isEmpty(viewModelOutTextGet);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelOutTextGetEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.getOutText().get()) ? View.INVISIBLE : View.VISIBLE
                    viewModelOutTextVisible = viewModelOutTextGetEmpty ? View.INVISIBLE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both views receive the model's ConditionalAction, or null when no model is set.
            com.fensario.baselibrary.base.binding.ViewClickBinder.setClickAction(this.textCopy, viewModelCopyCommand, false);
            com.fensario.baselibrary.base.binding.ViewClickBinder.setClickAction(this.imgTranslate, viewModelTranslateCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Worked case: an output of null or an empty string makes TextUtils.isEmpty true, so
            // mboundView2 becomes INVISIBLE and keeps its space in the layout. Any non-empty text
            // makes it VISIBLE.
            this.mboundView2.setVisibility(viewModelOutTextVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOut, viewModelOutTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs on the source text bit as well as on model and invalidation changes, so each
            // new LiveData value replaces what textSource shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSource, viewModelSourceTextLiveDataGetValue);
        }
        // The title bar is brought up to date last, on every pass.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sourceText
        flag 1 (0x2L): layoutTitle
        flag 2 (0x4L): viewModel.outText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): viewModel.outText.empty ? View.INVISIBLE : View.VISIBLE
        flag 6 (0x40L): viewModel.outText.empty ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
