/*
 * Binds the category layout without binding any data variable. The static tables tell mapBindings
 * where the included title layout and the two views with ids sit in a four-slot array, and the
 * private constructor hands those slots to the base fields. invalidateAll marks a single
 * dirty-flag word and asks for a rebind. executeBindings clears the word and flushes the included
 * title binding, and hasPendingBindings reports true while either one is still dirty.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelix.scanner.R;

import com.fensario.baselibrary.base.view.verticaltablayout.VerticalTabLayout;

public class CategoryListBinding extends CategoryLayoutBinding {
	private static final IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	static {
		// Slot 0 is the root view, slot 1 the included common_back_layout binding, and slots 2 and
		// 3 the tab layout and the list.
		sIncludes = new IncludedLayouts(4);
		sIncludes.setIncludes(0, new String[]{"common_back_layout"}
				, new int[]{1}
				, new int[]{R.layout.common_back_layout}
		);
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tabLayout, 2);
		sViewsWithIds.put(R.id.list_category, 3);
	}

	private long mDirtyFlags = -1L;

	private final LinearLayout mRoot;

	public CategoryListBinding(DataBindingComponent bindingComponent, View root) {
		// The array length of 4 covers slots 0 to 3 as laid out by the two static tables.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private CategoryListBinding(DataBindingComponent bindingComponent, View root
								, Object[] bindings) {
		super(bindingComponent, root, 1
				, (CommonBackLayoutBinding) bindings[1]
				, (RecyclerView) bindings[3]
				, (VerticalTabLayout) bindings[2]
		);
		this.mRoot = (LinearLayout) bindings[0];
		this.mRoot.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Only field id 0 from the title binding sets bit 0x1 and reports a change; any other id
	 * returns false.
	 */
	private boolean onCommonBackChanged(CommonBackLayoutBinding localBinding, int localFieldId) {
		switch (localFieldId) {
			case 0:
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			default:
				return false;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onCommonBackChanged((CommonBackLayoutBinding) object, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
		ViewDataBinding.executeBindingsOn(layoutTitle);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (layoutTitle.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 2 sets bit 0x2, which is non-zero, so hasPendingBindings stays true until the next
			// executeBindings.
			mDirtyFlags = 2;
		}
		layoutTitle.invalidateAll();
		requestRebind();
	}
}
