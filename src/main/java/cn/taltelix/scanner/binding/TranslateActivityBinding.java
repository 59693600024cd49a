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

  public final CommonBackLayoutBinding layoutTitle;

  public final android.widget.ImageView imgSwap;

  public final android.widget.Spinner outLanguageSpinner;

  public final android.widget.Spinner sourceLanguageSpinner;

  public final TextView textOut;

  public final EditText textSource;

  protected TranslateActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView btnSourceEdit, TextView tvSourceLabel,
        CommonBackLayoutBinding commonBackLayout, ImageView imgSwap,
        Spinner outLanguageSpinner, Spinner sourceLanguageSpinner, TextView tvOutText,
        EditText etInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSourceEdit = btnSourceEdit;
    this.tvSourceLabel = tvSourceLabel;
    this.layoutTitle = commonBackLayout;
    // Registering the include makes it follow this binding's lifecycle owner and its
    // executeBindings passes.
    setContainedBinding(this.layoutTitle);
    this.imgSwap = imgSwap;
    this.outLanguageSpinner = outLanguageSpinner;
    this.sourceLanguageSpinner = sourceLanguageSpinner;
    this.textOut = tvOutText;
    this.textSource = etInput;
  }
}
