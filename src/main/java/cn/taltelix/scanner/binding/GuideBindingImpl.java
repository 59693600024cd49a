/*
 * Concrete guide binding that lets mapBindings collect six slots from the RelativeLayout root,
 * with slot 0 as the root and slots 1 to 5 as the views whose ids are in the static table. It then
 * casts the slots into GuideBinding's parameters. It binds no variables, so executeBindings only
 * clears the single bit that invalidateAll sets.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.taltelix.scanner.R;

import com.fensario.baselibrary.base.view.IndicatorView;

public class GuideBindingImpl extends GuideBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_cover_tips, 1);
    sViewsWithIds.put(R.id.guid_pager, 2);
    sViewsWithIds.put(R.id.indicatorView, 3);
    sViewsWithIds.put(R.id.tips, 4);
    sViewsWithIds.put(R.id.btn_create_now, 5);
  }

  private final RelativeLayout rootLayout;

  // Pending rebind bits; -1 marks everything as dirty.
  private long dirtyFlags = -1L;

  public GuideBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private GuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in parameter order, not slot order: slot 5 (btn_create_now) comes first,
    // then the pager at 2, the indicator at 3, the cover tips at 1 and the tips text at 4.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (ViewPager) bindings[2]
        , (IndicatorView) bindings[3]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[4]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // Any variableId is reported as set and nothing is kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
