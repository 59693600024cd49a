/*
 * Binds the account screen's root layout, two text buttons and an included back bar to an
 * AccountViewModel. A setter or a change in the back bar sets bits in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object lock, and only then
 * reads the view model. The two click actions are read and attached when the view-model bit or the
 * invalidate bit is set, and the back bar is rebound on every pass. The constructor ends with
 * invalidateAll, so the first pass binds everything.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.ui.user.AccountViewModel;

public class AccountBinding extends AccountBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots in all; the back bar included at the root (slot 0) is placed in slot
        // 3, which is where the constructor reads it.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"common_back_layout"}, new int[] {3}, new int[] {R.layout.common_back_layout});
        // With no id table, the views come only from binding tags and the include entry above.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final TextView deleteAccountButton;
    private final TextView logoutButton;

    public AccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the back bar field id 0, the id onFieldChange switches
        // on.
        super(bindingComponent, root, 1
            , (CommonBackLayoutBinding) bindings[3]
            );

        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags used to find the views are cleared once the views are held in fields.
        this.mboundView0.setTag(null);
        this.deleteAccountButton = (TextView) bindings[1];
        this.deleteAccountButton.setTag(null);
        this.logoutButton = (TextView) bindings[2];
        this.logoutButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set here, yet it falls inside the 0x6 mask that executeBindings
                // tests, so the click actions are read and attached again on the next pass; the
                // back bar is invalidated on its own.
                mDirtyFlags = 0x4L;
        }
        mBackLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the back bar counts too, because the back bar is rebound from this
        // binding's executeBindings.
        if (mBackLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the view model, matching MainActivityBinding.
        if (3 == variableId) {
            setViewModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model; it is ORed in so bits already waiting are kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBackLayout((CommonBackLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackLayout(CommonBackLayoutBinding BackLayout, int fieldId) {
        // field id 0 means every property of the included layout changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies outside the 0x6 mask, so a back-bar change alone skips the
                    // click bindings and only reaches executeBindingsOn at the end of the pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a setter that runs during the pass sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensario.baselibrary.base.callback.ConditionalAction<java.lang.String> CancelCommandAction = null;
        com.fensario.baselibrary.base.callback.ConditionalAction<java.lang.String> LogoutCommandAction = null;
        AccountViewModel ViewModel = this.mViewModel;

        // Example: after setViewModel the flags are 0x2, and 0x2 & 0x6 = 0x2, so both commands are
        // read; after only a back-bar change the flags are 0x1, and 0x1 & 0x6 = 0, so nothing is
        // read.
        if ((dirtyFlags & 0x6L) != 0) {



                // With no view model both actions stay null, and they are still passed to the
                // click binder below.
                if (ViewModel != null) {
                    // read ViewModel.CancelCommand
                    CancelCommandAction = ViewModel.getCancelCommand();
                    // read ViewModel.LogoutCommand
                    LogoutCommandAction = ViewModel.getLogoutCommand();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The delete-account button carries the cancel command and the logout button the logout command.
            com.fensario.baselibrary.base.binding.ViewClickBinder.setClickAction(this.deleteAccountButton, CancelCommandAction, false);
            com.fensario.baselibrary.base.binding.ViewClickBinder.setClickAction(this.logoutButton, LogoutCommandAction, false);
        }
        // Runs on every pass, whatever bits were set, so the back bar binds any changes it has
        // waiting.
        executeBindingsOn(mBackLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mBackLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
