/*
 * Holds the back and share buttons of a two-button layout as TextViews, each set once in the
 * constructor. The share/back subclass fills them from its slots.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonLayoutBinding extends ViewDataBinding {
	public final TextView backButton;

	public final TextView shareButton;

	protected TwoButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
			, TextView backButton
			, TextView shareButton
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backButton = backButton;
		this.shareButton = shareButton;
	}
}
