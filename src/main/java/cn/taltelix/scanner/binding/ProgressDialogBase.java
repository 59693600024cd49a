/*
 * Abstract binding for the progress dialog: it holds a progress bar, a progress text, a loading
 * text and a cancel text as public fields, so the dialog code can reach them directly.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressDialogBase extends ViewDataBinding {

  public final TextView textCancel;

  public final TextView textOcrLoading;

  public final ProgressBar progressBar;

  public final TextView textProgress;

  protected ProgressDialogBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textCancel, TextView textOcrLoading, ProgressBar progressBar,
      TextView textProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textCancel = textCancel;
    this.textOcrLoading = textOcrLoading;
    this.progressBar = progressBar;
    this.textProgress = textProgress;
  }
}
