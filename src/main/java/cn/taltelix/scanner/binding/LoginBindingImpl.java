/*
 * Binds the account layout to a LoginViewModel. Three click commands go to the mine container and
 * the two panels, and the model's loading flag decides which of the logged-out and logged-in
 * panels is visible. The private constructor casts a twelve-slot view array into the base fields,
 * clears the binding tags of four views and schedules a first pass. Dirty bits record what
 * changed: 0x1 the back bar, 0x2 the observed loading field, 0x4 a new model and 0x8
 * invalidateAll. executeBindings applies them and finishes with the back bar's own pass.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelix.scanner.BR;
import cn.taltelix.scanner.ui.user.LoginViewModel;

import com.fensario.baselibrary.base.binding.ViewClickBinder;
import com.fensario.baselibrary.base.callback.ConditionalAction;

public class LoginBindingImpl extends LoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve matches the slot count. The root in slot 0 contains a common_back_layout include
        // whose binding goes into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0
            , new String[] {"common_back_layout"}
            , new int[] {4}
            , new int[] {cn.taltelix.scanner.R.layout.common_back_layout});
        // Slots 5 to 11 are found by view id. Slots 1 to 3, the mine container and the two panels,
        // are found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.taltelix.scanner.R.id.layout_user_info, 5);
        sViewsWithIds.put(cn.taltelix.scanner.R.id.img_vip_tap, 6);
        sViewsWithIds.put(cn.taltelix.scanner.R.id.user_photo, 7);
        sViewsWithIds.put(cn.taltelix.scanner.R.id.user_name, 8);
        sViewsWithIds.put(cn.taltelix.scanner.R.id.vip_info, 9);
        sViewsWithIds.put(cn.taltelix.scanner.R.id.list_mine_function, 10);
        sViewsWithIds.put(cn.taltelix.scanner.R.id.layout_user_login, 11);
    }

    public LoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: local field 0 is the back bar and local field 1 is the model's
        // loading field.
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[1]
            , (CommonBackLayoutBinding) bindings[4]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[11]
            , (RecyclerView) bindings[10]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[8]
            , (ImageView) bindings[7]
            , (TextView) bindings[9]
            );
        this.rootLayout.setTag(null);
        this.layoutMine.setTag(null);
        this.layoutLoggedOut.setTag(null);
        this.layoutLoggedIn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidating also invalidates the back bar, and hasPendingBindings below likewise counts
        // the back bar's pending work.
        includedBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted. The value is cast to LoginViewModel, so an object of another type
        // throws ClassCastException.
        if (3 == variableId) {
            setModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable LoginViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x4 drives both the command reads (mask 0xc) and the loading read (mask 0xe).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonBack((CommonBackLayoutBinding) object, fieldId);
            // Local field 1 is the ObservableField registered from model.getLoading() in
            // executeBindings, so this case runs when that field changes.
            case 1 :
                return onChangeLoginState((androidx.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonBack(CommonBackLayoutBinding CommonBack, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginState(androidx.databinding.ObservableField<Boolean> LoginState, int fieldId) {
        // ObservableField.set reports its change as BR._all. A new loading value therefore sets
        // 0x2, and returning true schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the monitor, so changes made while the pass runs
            // set fresh bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.taltelix.scanner.ui.user.LoginViewModel model = this.model;
        androidx.databinding.ObservableField<java.lang.Boolean> modelLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelLoadingGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxModelLoadingGetAndroidVisibilityGoneAndroidVisibilityVisible = 0;
        int androidxDatabindingViewDataBindingSafeUnboxModelLoadingGetAndroidVisibilityVisibleAndroidVisibilityGone = 0;
        ConditionalAction<java.lang.Boolean> modelCancelCommand = null;
        ConditionalAction<java.lang.Boolean> modelDismissCommand = null;
        ConditionalAction<java.lang.Boolean> modelLoginCommand = null;

        // Mask 0xe means a loading change, a new model or invalidateAll. A change to the back bar
        // alone (0x1) skips straight to its nested pass.
        if ((dirtyFlags & 0xeL) != 0) {

            // The commands are reread only for a new model or invalidateAll (mask 0xc), not when
            // only loading changed.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (model != null) {
                        // read model.dismissCommand
                        modelDismissCommand = model.getDismissCommand();
                        // read model.cancelCommand
                        modelCancelCommand = model.getCancelCommand();
                        // read model.loginCommand
                        modelLoginCommand = model.getLoginCommand();
                    }
            }

                    if (model != null) {
                        // read model.loading
                        modelLoading = model.getLoading();
                    }
                    // Registering on every pass moves the observation to the current model's
                    // loading field. A null field drops the old registration, so a replaced
                    // model's field stops triggering rebinds.
                    updateRegistration(1, modelLoading);


                    // read ViewDataBinding.safeUnbox(model.loading.get())
                    androidxDatabindingViewDataBindingSafeUnboxModelLoadingGet = ViewDataBinding.safeUnbox(modelLoading != null ? modelLoading.get() : null);
                // Bits 0x10 to 0x80 only note which branch was taken in this local copy. They are
                // never written back to mDirtyFlags.
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelLoadingGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(model.loading.get()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxModelLoadingGetAndroidVisibilityGoneAndroidVisibilityVisible = ((androidxDatabindingViewDataBindingSafeUnboxModelLoadingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read ViewDataBinding.safeUnbox(model.loading.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxModelLoadingGetAndroidVisibilityVisibleAndroidVisibilityGone = ((androidxDatabindingViewDataBindingSafeUnboxModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null model all three commands are null, so the views receive null click
            // actions.
            ViewClickBinder.setClickAction(this.layoutMine, modelDismissCommand, false);
            ViewClickBinder.setClickAction(this.layoutLoggedOut, modelCancelCommand, false);
            ViewClickBinder.setClickAction(this.layoutLoggedIn, modelLoginCommand, false);
        }
        // Example: loading true makes loggedOut GONE and loggedIn VISIBLE. A null model or a null
        // value unboxes to false, which makes loggedOut VISIBLE and loggedIn GONE.
        if ((dirtyFlags & 0xeL) != 0) {

            this.layoutLoggedOut.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelLoadingGetAndroidVisibilityGoneAndroidVisibilityVisible);
            this.layoutLoggedIn.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelLoadingGetAndroidVisibilityVisibleAndroidVisibilityGone);
        }
        // Runs last, so the back bar's pending work is done in the same pass as this binding's.
        ViewDataBinding.executeBindingsOn(includedBack);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
