/*
 * Base for a one-line text item layout; text keeps the last value given to the subclass's setText,
 * ready for the next bindings pass.
 */
package cn.taltelix.scanner.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {
  protected String text;

  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
