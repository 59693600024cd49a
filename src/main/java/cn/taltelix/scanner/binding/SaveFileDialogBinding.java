/*
 * Holds the three text views of the save-file dialog layout, a message and two buttons, which the
 * generated subclass passes in after mapping the inflated tree.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SaveFileDialogBinding extends ViewDataBinding {
  public final TextView content;

  public final TextView noButton;

  public final TextView yesButton;

  protected SaveFileDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, TextView noButton, TextView yesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }
}
