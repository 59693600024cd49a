/*
 * Abstract binding base that stores four TextView references passed in by a subclass constructor
 * and forwards localFieldCount to ViewDataBinding unchanged.
 */
package app.ui.databinding.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDialogSimpleConfirmBinding extends ViewDataBinding {
  protected BaseDialogSimpleConfirmBinding(Object bindingComponent, View root,
      int localFieldCount, TextView btnNo, TextView btnYes, TextView textContent, TextView textTitle) {
    super(bindingComponent, root, localFieldCount);
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  /**
   * The fields are public and final, so callers reach the views directly and no reference can be
   * reassigned after construction.
   */
  public final TextView btnNo;

  public final TextView btnYes;

  public final TextView textContent;

  public final TextView textTitle;
}
