/*
 * Fills the image-browser binding from an inflated tree and keeps its dirty state. mapBindings
 * places each view in a four-slot array, and the constructor casts those slots into the parent's
 * fields. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under a lock on
 * this object. The nested back-bar binding is watched as local field 0, and is invalidated,
 * checked and executed together with this binding.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;

import com.fensario.baselibrary.base.view.ImgBrowserViewPager;

public class ImgBrowserBindingImpl extends ImgBrowserBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root; the back-bar layout included there is placed in slot 1 as its own
        // binding.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"common_back_layout"}, new int[]{1}, new int[]{R.layout.common_back_layout});
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 2 and 3; 4 is the total slot count passed to mapBindings.
        sViewsWithIds.put(R.id.img_browser_viewpager, 2);
        sViewsWithIds.put(R.id.text_position, 3);
    }
    private final LinearLayout rootLayout;

    public ImgBrowserBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }
    private ImgBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, the back-bar binding at index 0.
        super(bindingComponent, root, 1
            , (ImgBrowserViewPager) bindings[2]
            , (CommonBackLayoutBinding) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag left on the root view now that it has been mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set every bit of mDirtyFlags; invalidateAll
        // narrows that to 0x2 and schedules the first pass.
        invalidateAll();
    }

    /**
     * A change reported by the back bar with field id 0 sets flag 0x1 and returns true, so a
     * rebind is scheduled; other ids are ignored.
     */
    private boolean onChangeBack(CommonBackLayoutBinding Back, int fieldId) {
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBack((CommonBackLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This layout has no values of its own to set, so the pass only clears the flags and
            // then runs the nested binding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedBack);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; if they are clear, pending work in the back bar still
        // counts.
        if (includedBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the initial-pass flag; flag 0x1 is left for onChangeBack to set.
            mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so its own first pass runs inside
        // executeBindingsOn.
        includedBack.invalidateAll();
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Back
        flag 1 (0x2L): null
    flag mapping end*/
}
