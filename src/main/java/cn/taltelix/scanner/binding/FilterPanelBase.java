package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract binding for the filter panel: it holds the filter list, the button bar and the cancel
 * and confirm image buttons as public fields, so code that inflates the panel can reach them
 * directly. The subclass constructor supplies all four views.
 */
public abstract class FilterPanelBase extends ViewDataBinding {

  public final ImageView btnCancel;

  public final ImageView btnConfirm;

  public final RelativeLayout layoutChoose;

  public final RecyclerView listFilter;

  protected FilterPanelBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, ImageView btnConfirm, RelativeLayout layoutChoose,
      RecyclerView listFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.layoutChoose = layoutChoose;
    this.listFilter = listFilter;
  }
}
