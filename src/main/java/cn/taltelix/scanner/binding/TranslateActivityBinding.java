package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.taltelix.scanner.ui.orc.TranslateViewModel;

/**
 * Base for the translate screen. It exposes its views, plus the included back-bar binding, which
 * is nested through setContainedBinding.
 */
public abstract class TranslateActivityBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.ImageView btnSourceEdit;

  public final android.widget.TextView tvSourceLabel;

  protected TranslateViewModel mViewModel;

  public final CommonBackLayoutBinding commonBackLayout;

  public final android.widget.ImageView imgSwap;

  public final android.widget.Spinner spinnerSource;

  public final android.widget.Spinner spinnerOut;

  public final TextView tvOutText;

  public final EditText etInput;

  protected TranslateActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView btnSourceEdit, TextView tvSourceLabel,
        CommonBackLayoutBinding commonBackLayout, ImageView imgSwap,
        Spinner spinnerSource, Spinner spinnerOut, TextView tvOutText,
        EditText etInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSourceEdit = btnSourceEdit;
    this.tvSourceLabel = tvSourceLabel;
    this.commonBackLayout = commonBackLayout;
    // Registering the include makes it follow this binding's lifecycle owner and its
    // executeBindings passes.
    setContainedBinding(this.commonBackLayout);
    this.imgSwap = imgSwap;
    this.spinnerSource = spinnerSource;
    this.spinnerOut = spinnerOut;
    this.tvOutText = tvOutText;
    this.etInput = etInput;
  }
}
