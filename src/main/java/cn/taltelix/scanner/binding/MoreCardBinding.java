/*
 * Abstract binding holder for a card row with a divider view and a MoreCardData value that the
 * subclass binds into its text views.
 */
package cn.taltelix.scanner.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.bean.MoreCardData;

public abstract class MoreCardBinding extends ViewDataBinding {
  public final View divider;

  protected MoreCardData card;

  protected MoreCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }
}
