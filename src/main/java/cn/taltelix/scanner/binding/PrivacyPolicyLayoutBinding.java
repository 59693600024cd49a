/*
 * Holds the confirm button, the exit button and the policy content text of a privacy-policy
 * dialog. All three are TextViews set once in the constructor.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PrivacyPolicyLayoutBinding extends ViewDataBinding {
	public final TextView confirmButton;

	public final TextView exitButton;

	public final TextView privacyPolicyContent;

	protected PrivacyPolicyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
			, TextView btnConfirm
			, TextView btnExit
			, TextView privacyPolicyContent
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.confirmButton = btnConfirm;
		this.exitButton = btnExit;
		this.privacyPolicyContent = privacyPolicyContent;
	}
}
