/*
 * Connects the camera screen layout to its views. A static table gives eleven view IDs fixed slots
 * in a bindings array, and the constructor fills that array once from the root view. Each slot,
 * cast to its widget type, is passed up to CameraBinding. A dirty-flag word is kept under this
 * object's lock: invalidateAll sets it and requests a rebind, and executeBindings clears it
 * without writing to any view.
 */
package cn.taltelix.scanner.binding;

import android.view.View;

import cn.taltelix.scanner.R;

public class CameraBindingImpl extends CameraBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is kept for the root, so IDs
     * take slots 1 to 11 and mapBindings is asked for 12 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mCameraView, 1);
        sViewsWithIds.put(R.id.mCameraMenu, 2);
        sViewsWithIds.put(R.id.layout_overlay, 3);
        sViewsWithIds.put(R.id.layout_bottom_menu, 4);
        sViewsWithIds.put(R.id.list_module, 5);
        sViewsWithIds.put(R.id.layout_take_photo, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.capture_button, 8);
        sViewsWithIds.put(R.id.img_choice, 9);
        sViewsWithIds.put(R.id.btn_next, 10);
        sViewsWithIds.put(R.id.image_success_overlay, 11);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public CameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree from root and returns the 12-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow CameraBinding's parameter order, not slot order: slot 10 holds
        // R.id.btn_next and is passed first. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (cn.taltelix.scanner.ui.camera.CameraMenuView) bindings[2]
            , (cn.taltelix.scanner.ui.camera.AutoFitSurfaceView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // invalidateAll runs only after every view field is assigned, so the rebind it requests
        // works on a fully built binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing into them, so whatever was set before
                // becomes the single invalidate bit 0x2.
                mDirtyFlags = 0x2L;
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
        // Only variable id 3 is accepted; any other id returns false so the caller can tell the
        // variable does not belong to this layout.
        if (3 == variableId) {
            setCameraViewModel((cn.taltelix.scanner.ui.camera.CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCameraViewModel(cn.taltelix.scanner.ui.camera.CameraViewModel CameraViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll and hasPendingBindings use, so a flag
            // check never sees a half-written value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
