/*
 * Builds the result-screen binding from a 13-slot array that mapBindings fills from the inflated
 * view. Slot 0 is the root LinearLayout, slot 1 is the included common_back_layout binding, and
 * slots 2 to 12 are views looked up by id. Changes on the title binding set bit value 1 in
 * dirtyFlags, while invalidateAll sets value 4 and also invalidates the title. executeBindings
 * clears the flags and runs the title's pending bindings, and flag updates after construction
 * happen under synchronized(this).
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.ui.orc.TextORCViewModel;

public class OrcBindingImpl extends OrcBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray viewIds;
    private long dirtyFlags;
    private final LinearLayout root;

    static {
        // Index 1 in the int array is the slot for the included binding, which the constructor
        // later casts to CommonBackLayoutBinding for layoutTitle.
        includes.setIncludes(0, new String[]{"common_back_layout"}, new int[]{1}, new int[]{R.layout.common_back_layout});
        viewIds = new SparseIntArray();
        // Each id's slot number picks the constructor argument it fills; for example,
        // R.id.source_go_left in slot 3 becomes goLeft.
        viewIds.put(R.id.source_viewpager, 2);
        viewIds.put(R.id.source_go_left, 3);
        viewIds.put(R.id.source_go_right, 4);
        viewIds.put(R.id.page_size_position, 5);
        viewIds.put(R.id.layout_result, 6);
        viewIds.put(R.id.text_language, 7);
        viewIds.put(R.id.list_result, 8);
        viewIds.put(R.id.btn_re_identify, 9);
        viewIds.put(R.id.btn_translate, 10);
        viewIds.put(R.id.btn_copy, 11);
        viewIds.put(R.id.btn_copy_all, 12);
    }

    public OrcBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 13, includes, viewIds));
    }

    private OrcBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots 11, 12, 9, 10 become btnCopy, btnCopyAll, btnReIdentify and btnTranslate; the casts
        // work only if those views are TextViews.
        super(dataBindingComponent, view, 1, (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[9], (TextView) bindings[10], (LinearLayout) bindings[6], (CommonBackLayoutBinding) bindings[1], (RecyclerView) bindings[8], (TextView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[4], (ViewPager) bindings[2], (TextView) bindings[7]);
        this.dirtyFlags = -1;
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeLayoutTitle(CommonBackLayoutBinding layoutTitle, int fieldId) {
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
        // localFieldId 0 is the only observed field, layoutTitle, matching the localFieldCount of
        // 1 passed to the superclass.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeLayoutTitle((CommonBackLayoutBinding) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only variableId 3 is accepted and handed to setViewModel; any other id returns false.
        if (3 == variableId) {
            setViewModel((TextORCViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TextORCViewModel textORCViewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Running the included binding here flushes the title's pending work in the same pass.
        executeBindingsOn(this.layoutTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The title's own pending state also counts, so a dirty title keeps this binding pending
        // even when dirtyFlags is 0.
        if (this.layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.layoutTitle.invalidateAll();
        requestRebind();
    }
}
