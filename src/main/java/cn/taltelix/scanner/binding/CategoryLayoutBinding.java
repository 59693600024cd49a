package cn.taltelix.scanner.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensario.baselibrary.base.view.verticaltablayout.VerticalTabLayout;

/**
 * Base binding holding the included back bar plus the category list and tab views.
 */
public abstract class CategoryLayoutBinding extends ViewDataBinding {
	public final CommonBackLayoutBinding includedBack;

	public final RecyclerView categoryList;

	public final VerticalTabLayout verticalTabLayout;

	protected CategoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
			, CommonBackLayoutBinding includedBack
			, RecyclerView categoryList
			, VerticalTabLayout verticalTabLayout
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.includedBack = includedBack;
		// Registers the included binding so that rebinding and pending checks on this binding can
		// reach it.
		setContainedBinding(this.includedBack);
		this.categoryList = categoryList;
		this.verticalTabLayout = verticalTabLayout;
	}
}
