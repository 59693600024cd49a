/*
 * Holds the views of a category screen: an included title binding, a category list and a vertical
 * tab layout. A subclass constructor sets each field once.
 */
package cn.taltelix.scanner.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensario.baselibrary.base.view.verticaltablayout.VerticalTabLayout;

public abstract class CategoryLayoutBinding extends ViewDataBinding {
	public final CommonBackLayoutBinding layoutTitle;

	public final RecyclerView listCategory;

	public final VerticalTabLayout verticalTabLayout;

	protected CategoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
			, CommonBackLayoutBinding includedBack
			, RecyclerView categoryList
			, VerticalTabLayout verticalTabLayout
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.layoutTitle = includedBack;
		// Registers the included title binding as contained in this one, so the subclass can flush
		// and invalidate it together with its own state.
		setContainedBinding(this.layoutTitle);
		this.listCategory = categoryList;
		this.verticalTabLayout = verticalTabLayout;
	}
}
