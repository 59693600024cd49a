package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the sort dialog: title, subtitle, radio group and root layout.
 */
public abstract class PageSizeMenuBase extends ViewDataBinding {

  public final TextView textTitle;

  public final TextView textSubtitle;

  public final RadioGroup radioGroup;

  public final RelativeLayout layoutRoot;

  /**
   * The subclass must pass these views in this parameter order.
   */
  protected PageSizeMenuBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTitle, TextView textSubtitle, RadioGroup radioGroup,
      RelativeLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.radioGroup = radioGroup;
    this.layoutRoot = layoutRoot;
  }
}
