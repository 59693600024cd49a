/*
 * Binding for a layout with a LinearLayout root and four TextViews, with no bound variables. The
 * public constructor has the runtime gather the views into a five-slot array, then passes the
 * TextView slots to the base class. The dirty flags only record whether a pass is pending, since
 * executeBindings sets nothing on the views.
 */
package app.ui.databinding.dialog;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.databinding.ViewIds;

public  class DialogSimpleConfirmBindingImpl extends BaseDialogSimpleConfirmBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The values 1 to 4 are the slots these views take in the bindings array; slot 0 holds the
    // root, so the array size passed below is 5.
    sViewsWithIds.put(ViewIds.text_title, 1);

    sViewsWithIds.put(ViewIds.text_content, 2);

    sViewsWithIds.put(ViewIds.btn_no, 3);

    sViewsWithIds.put(ViewIds.btn_yes, 4);

  }

  /**
   * Starts at -1 and is then set to 1 by invalidateAll in the constructor; any non-zero value
   * makes hasPendingBindings report true.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  public DialogSimpleConfirmBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogSimpleConfirmBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot order differs from argument order: slot 3 becomes btnNo, slot 4 btnYes, slot 2
    // textContent and slot 1 textTitle, matching the numbers stored in sViewsWithIds.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]

        , (TextView) bindings[4]

        , (TextView) bindings[2]

        , (TextView) bindings[1]

        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a first pass, which executeBindings completes by
    // clearing the flags.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole pass, because no variables or views are bound.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int ___databinding_noteFieldNotChange_trackerId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any variable id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }
}
