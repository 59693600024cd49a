/*
 * Concrete web-page binding. mapBindings fills three slots from the LinearLayout root, slot 1 with
 * the included common_back_layout binding and slot 2 with the view whose id is web, and the
 * constructor passes both to WebBinding. Nothing is bound to data; each pass clears the dirty bits
 * and hands the back bar to executeBindingsOn. Bit 0x1 marks a change the back bar reports and 0x4
 * a full invalidation.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;

import com.fensario.baselibrary.base.BaseViewModel;
import com.tencent.smtt.sdk.WebView;

public class WebBindingImpl extends WebBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"common_back_layout"}, new int[] {1}, new int[] {R.layout.common_back_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.web, 2);
  }

  private final LinearLayout rootLayout;

  // Pending rebind bits; -1 marks everything as dirty.
  private long dirtyFlags = -1L;

  public WebBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private WebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves local field 0 for watching the included back bar.
    super(bindingComponent, root, 1
        , (CommonBackLayoutBinding) bindings[1]
        , (WebView) bindings[2]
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
    // The back bar is handed to executeBindingsOn on every pass, even when only this binding was
    // invalidated.
    ViewDataBinding.executeBindingsOn(this.commonBack);
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    // Invalidating the back bar as well keeps hasPendingBindings true until both have rebound.
    commonBack.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (commonBack.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 3 is claimed, and its value is cast to BaseViewModel; other ids return false.
    if (3 == variableId) {
      setViewModel((BaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(BaseViewModel ViewModel) {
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
    // Only field id 0 sets bit 0x1 and reports a change.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
