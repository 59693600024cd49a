/*
 * Abstract binding holder for a single EditText, itemText, which the constructor stores after
 * handing component, root and local field count to ViewDataBinding.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class EditItemBinding extends ViewDataBinding {
  public final EditText itemText;

  protected EditItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }
}
