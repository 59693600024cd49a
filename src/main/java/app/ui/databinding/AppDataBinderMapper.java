/*
 * Routes a layout id and the root view's tag to the binding class for that layout. A static lookup
 * turns the outside layout id into a small local code, and any id it does not know leads to a null
 * result. For a known code, getDataBinder requires a non-null tag and accepts only the exact
 * expected string before building a DialogSimpleConfirmBindingImpl. collectDependencies adds one
 * further mapper from the androidx base adapters, and getLayoutId does the reverse mapping from
 * tag to layout id.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.databinding.dialog.DialogSimpleConfirmBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_DIALOGSIMPLECONFIRM = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_simple_confirm, LAYOUT_DIALOGSIMPLECONFIRM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so any unknown layout skips the block and
    // falls to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGSIMPLECONFIRM: {
          // Only this exact tag string is accepted; any other non-null tag throws instead of
          // binding a view of the wrong shape.
          if ("layout/dialog_simple_confirm_0".equals(tag)) {
            return new DialogSimpleConfirmBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_simple_confirm is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and no case here builds a binding
    // from several views, so this returns null after that check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Maps the tag string back to its layout id, returning 0 for any other tag or null.
    return "layout/dialog_simple_confirm_0".equals(tag) ? LayoutIds.dialog_simple_confirm : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name here; any other id yields null.
    return localId == 0 ? "_all" : null;
  }
}
