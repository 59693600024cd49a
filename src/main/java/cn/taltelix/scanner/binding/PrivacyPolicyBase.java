/*
 * Abstract binding for the privacy policy view: it holds the policy content text and two more text
 * views as public fields, all passed in by the subclass constructor.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PrivacyPolicyBase extends ViewDataBinding {

  public final TextView textFreeOut;

  public final TextView textPrivacyPolicyContent;

  public final TextView textVipOut;

  protected PrivacyPolicyBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textFreeOut, TextView textPrivacyPolicyContent, TextView textVipOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFreeOut = textFreeOut;
    this.textPrivacyPolicyContent = textPrivacyPolicyContent;
    this.textVipOut = textVipOut;
  }
}
