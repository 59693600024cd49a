/*
 * Declares the translate screen's views, the included title bar binding and the TranslateViewModel
 * slot for a subclass that supplies the views from the inflated layout.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.taltelix.scanner.ui.orc.TranslateViewModel;

public abstract class TranslateActivityBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.ImageView btnSourceEdit;

  public final android.widget.TextView textCopy;

  /**
   * Set by the subclass's setTranslateViewModel and null until then.
   */
  protected TranslateViewModel mViewModel;

  public final CommonBackLayoutBinding layoutTitle;

  public final android.widget.ImageView imgTranslate;

  public final android.widget.Spinner outLanguageSpinner;

  public final android.widget.Spinner sourceLanguageSpinner;

  public final TextView textOut;

  public final EditText textSource;

  /**
   * Three parameters are stored under other names: commonBackLayout as layoutTitle, tvOutText as
   * textOut and etInput as textSource.
   */
  protected TranslateActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView btnSourceEdit, TextView textCopy,
        CommonBackLayoutBinding commonBackLayout, ImageView imgTranslate,
        Spinner outLanguageSpinner, Spinner sourceLanguageSpinner, TextView tvOutText,
        EditText etInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSourceEdit = btnSourceEdit;
    this.textCopy = textCopy;
    this.layoutTitle = commonBackLayout;
    // Links the included title bar binding to this one as its containing binding.
    setContainedBinding(this.layoutTitle);
    this.imgTranslate = imgTranslate;
    this.outLanguageSpinner = outLanguageSpinner;
    this.sourceLanguageSpinner = sourceLanguageSpinner;
    this.textOut = tvOutText;
    this.textSource = etInput;
  }
}
