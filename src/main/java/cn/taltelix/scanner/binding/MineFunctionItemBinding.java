/*
 * Base for one entry in the mine function list: exposes its flag text and icon views and holds the
 * MineFunctionData the subclass binds, which stays null until set.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taltelix.scanner.bean.MineFunctionData;

public abstract class MineFunctionItemBinding extends androidx.databinding.ViewDataBinding {
  public final TextView flagText;

  public final ImageView iconView;

  protected MineFunctionData mMineFunctionData;

  protected MineFunctionItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView flagText, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagText = flagText;
    this.iconView = iconView;
  }
}
