/*
 * Builds the agreement binding from an inflated view and keeps the included back-bar binding in
 * step with it. The public constructor asks mapBindings for a four-slot array, and the private one
 * casts the slots into fields. invalidateAll then sets a flag and requests a rebind, and
 * executeBindings later clears the flags and forwards to the included binding. dirtyFlags, written
 * under synchronized(this), is the state these calls share.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;

public class AgreementBindingImpl extends AgreementBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewIds;
    private long dirtyFlags;
    private final RelativeLayout root;

    static {
        // Slot 1 receives the binding for common_back_layout, which is included under the root in
        // slot 0.
        includes.setIncludes(0, new String[]{"common_back_layout"}, new int[]{1}, new int[]{R.layout.common_back_layout});
        viewIds = new SparseIntArray();
        // Views with these ids land in slots 2 and 3, which the constructor casts to userAgreement
        // and userPrivacyPolicy.
        viewIds.put(R.id.user_agreement, 2);
        viewIds.put(R.id.user_privacy_policy, 3);
    }

    public AgreementBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, includes, viewIds));
    }

    private AgreementBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 1, (CommonBackLayoutBinding) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // This -1 lasts only until invalidateAll below replaces it.
        this.dirtyFlags = -1;
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeCommonBack(CommonBackLayoutBinding commonBack, int fieldId) {
        // Only fieldId 0 marks bit value 1 dirty; any other id returns false, so no rebind
        // follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeCommonBack((CommonBackLayoutBinding) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables, yet reports every id as accepted and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.commonBack);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.commonBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-refresh bit, kept apart from bit value 1, which back-bar changes
            // set.
            this.dirtyFlags = 2;
        }
        this.commonBack.invalidateAll();
        requestRebind();
    }
}
