/*
 * Binds the progress dialog layout, a LinearLayout root, finding its progress bar, progress text,
 * loading text and cancel text by id and handing them to the base class. It takes no variables and
 * observes nothing. invalidateAll sets one bit, and executeBindings only clears it.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;

public class ProgressDialogBinding extends ProgressDialogBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The progress bar, progress text, loading text and cancel view fill slots 1 to 4; slot 0
        // is the root.
        sViewsWithIds.put(R.id.progress_bar, 1);

        sViewsWithIds.put(R.id.txt_progress, 2);

        sViewsWithIds.put(R.id.ocr_loading, 3);

        sViewsWithIds.put(R.id.btn_cancel, 4);


    }
    // views
    private final LinearLayout mboundView0;

    public ProgressDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProgressDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base order: cancel (4), loading text (3), bar (1), progress
        // text (2).
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[1]
            , (TextView) bindings[2]
            );

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Accepts every variable id without keeping a value.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
