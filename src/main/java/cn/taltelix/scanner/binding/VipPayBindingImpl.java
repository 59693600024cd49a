/*
 * Binds a payment layout that includes the common back bar. mapBindings fills ten slots from the
 * LinearLayout root, with slot 1 as the included binding and slots 2 to 9 as the views listed by
 * id, and the private constructor casts them into LanguageSelectBinding's parameters. No data
 * reaches the views here; each pass clears the dirty bits and hands the included back bar to
 * executeBindingsOn. Bit 0x1 records a change reported by the back bar and 0x4 a full
 * invalidation.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.ui.user.VipPayViewModel;

public class VipPayBindingImpl extends LanguageSelectBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[] {"common_back_layout"}, new int[] {1}, new int[] {R.layout.common_back_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list_vip_rights, 2);
    sViewsWithIds.put(R.id.list_vip_price, 3);
    sViewsWithIds.put(R.id.check_pay_tyep, 4);
    sViewsWithIds.put(R.id.btn_check_weixin, 5);
    sViewsWithIds.put(R.id.btn_check_alipay, 6);
    sViewsWithIds.put(R.id.btn_pay, 7);
    sViewsWithIds.put(R.id.check_pay_rule, 8);
    sViewsWithIds.put(R.id.pay_rule, 9);
  }

  private final LinearLayout rootLayout;

  // Pending rebind bits; -1 marks everything as dirty.
  private long dirtyFlags = -1L;

  public VipPayBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private VipPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves local field 0 for the included binding. The casts follow the parent's
    // parameter order, so slot 6 comes first and slot 9 last.
    super(bindingComponent, root, 1
        , (RadioButton) bindings[6]
        , (RadioButton) bindings[5]
        , (TextView) bindings[7]
        , (CheckBox) bindings[8]
        , (RadioGroup) bindings[4]
        , (cn.taltelix.scanner.binding.CommonBackLayoutBinding) bindings[1]
        , (RecyclerView) bindings[3]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[9]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(this.commonBackLayout);
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    // The back bar is invalidated along with this binding so both rebind on the next pass.
    commonBackLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here too.
    if (commonBackLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 3 is claimed. The value is cast to VipPayViewModel, so any other type there throws
    // ClassCastException.
    if (3 == variableId) {
      setViewModel((VipPayViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(VipPayViewModel ViewModel) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onCommonBackChanged((CommonBackLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onCommonBackChanged(CommonBackLayoutBinding CommonBackLayout, int fieldId) {
    // Field id 0 from the back bar sets bit 0x1 and reports a change; any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
