package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the page size menu: cancel and confirm buttons, the size group and the button bar.
 */
public abstract class PageSizeMenuBase extends ViewDataBinding {

  public final TextView btnCancel;

  public final TextView btnConfirm;

  public final RadioGroup groupSize;

  public final RelativeLayout layoutChoose;

  /**
   * The subclass must pass these views in this parameter order.
   */
  protected PageSizeMenuBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnConfirm, RadioGroup groupSize,
      RelativeLayout layoutChoose) {
    // ViewDataBinding is built first, and the four views are assigned only after it returns; the
    // subclass fixes which slot lands in each parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.groupSize = groupSize;
    this.layoutChoose = layoutChoose;
  }
}
