/*
 * Concrete crop-layout binding that finds its views by id and feeds them to CropLayoutBinding. The
 * static table maps each view id to a slot. The public constructor has ViewDataBinding.mapBindings
 * fill an 11-slot array from the inflated root, and the private constructor casts the slots into
 * the parent's parameters. No variables or observable fields are bound, so executeBindings only
 * clears the dirty flags that invalidateAll sets.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.taltelix.scanner.R;

public class CropLayoutBindingImpl extends CropLayoutBinding {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers index the array that mapBindings returns. Slot 0 is the root, so the ids take 1
    // through 10, and the array size passed below is 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_index, 1);
    sViewsWithIds.put(R.id.page_size_position, 2);
    sViewsWithIds.put(R.id.btn_page_next, 3);
    sViewsWithIds.put(R.id.crop_pager, 4);
    sViewsWithIds.put(R.id.btn_cancel, 5);
    sViewsWithIds.put(R.id.btn_confirm, 6);
    sViewsWithIds.put(R.id.group_crop, 7);
    sViewsWithIds.put(R.id.crop_retake, 8);
    sViewsWithIds.put(R.id.crop_rotation, 9);
    sViewsWithIds.put(R.id.btn_choose, 10);
  }

  private final LinearLayout rootLayout;

  // Pending rebind bits; -1 marks everything as dirty.
  private long dirtyFlags = -1L;

  public CropLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private CropLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable fields are watched. The casts follow the parent's
    // parameter order, not slot order: slot 5 (btn_cancel) goes first as btnCancel and slot 10
    // (btn_choose) second as btnChoose.
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (CheckBox) bindings[10]
        , (ImageView) bindings[6]
        , (ImageView) bindings[3]
        , (ViewPager) bindings[4]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll replaces the initial -1 with the single bit 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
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
    return false;
  }
}
