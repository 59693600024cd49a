/*
 * Holds the language selection screen's views as public final fields set once by the constructor,
 * among them two radio buttons in a group, two RecyclerViews and the included title bar binding.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LanguageSelectBinding extends androidx.databinding.ViewDataBinding {
  public final RadioButton radioButtonFirst;

  public final RadioButton radioButtonSecond;

  public final TextView titleText;

  public final CheckBox checkBox;

  public final RadioGroup radioGroup;

  public final CommonBackLayoutBinding commonBackLayout;

  public final RecyclerView recyclerViewFirst;

  public final RecyclerView recyclerViewSecond;

  public final TextView emptyText;

  /**
   * Several parameters share a type (two RadioButtons, two RecyclerViews, two TextViews), so a
   * caller that swaps arguments still compiles but binds the wrong view.
   */
  protected LanguageSelectBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RadioButton radioButtonFirst,
        RadioButton radioButtonSecond, TextView titleText,
        CheckBox checkBox, RadioGroup radioGroup,
        CommonBackLayoutBinding commonBackLayout,
        RecyclerView recyclerViewFirst, RecyclerView recyclerViewSecond,
        TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButtonFirst = radioButtonFirst;
    this.radioButtonSecond = radioButtonSecond;
    this.titleText = titleText;
    this.checkBox = checkBox;
    this.radioGroup = radioGroup;
    this.commonBackLayout = commonBackLayout;
    // Links the included title bar binding to this one as its containing binding.
    setContainedBinding(this.commonBackLayout);
    this.recyclerViewFirst = recyclerViewFirst;
    this.recyclerViewSecond = recyclerViewSecond;
    this.emptyText = emptyText;
  }
}
