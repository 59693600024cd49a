/*
 * Holds the four size option text views (big, small, standard and vip) of a size-options layout,
 * each set once in the constructor.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SizeOptionsLayoutBinding extends ViewDataBinding {
	public final TextView sizeBig;

	public final TextView sizeSmall;

	public final TextView sizeStandard;

	public final TextView sizeVip;

	protected SizeOptionsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
			, TextView sizeBig
			, TextView sizeSmall
			, TextView sizeStandard
			, TextView sizeVip
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.sizeBig = sizeBig;
		this.sizeSmall = sizeSmall;
		this.sizeStandard = sizeStandard;
		this.sizeVip = sizeVip;
	}
}
