/*
 * Binds a result screen made of an included title layout, a WebView and a source image. The static
 * tables place the root at slot 0, the title binding at slot 1, and the web view and image at
 * slots 2 and 3. The title binding's change callback and invalidateAll share one dirty-flag word.
 * executeBindings clears that word and flushes the title binding, and hasPendingBindings also asks
 * the title binding.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.ui.orc.ExcelORCViewModel;

public class ResultWebBinding extends ResultWebLayoutBinding {
	private static final IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = new IncludedLayouts(4);
		sIncludes.setIncludes(0, new String[]{"common_back_layout"}
				, new int[]{1}
				, new int[]{R.layout.common_back_layout}
		);
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.resout_web, 2);
		sViewsWithIds.put(R.id.image_source, 3);
	}

	private long mDirtyFlags = -1L;

	private final LinearLayout mRoot;

	public ResultWebBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ResultWebBinding(DataBindingComponent bindingComponent, View root
							 , Object[] bindings) {
		super(bindingComponent, root, 1
				, (ImageView) bindings[3]
				, (CommonBackLayoutBinding) bindings[1]
				, (WebView) bindings[2]
		);
		this.mRoot = (LinearLayout) bindings[0];
		this.mRoot.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Field id 0 from the title binding sets bit 0x1 and returns true; any other id returns false.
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
		// Variable id 3 is the model and goes to setModel; any other id returns false. A value of
		// another type throws ClassCastException.
		if (3 == variableId) {
			setModel((ExcelORCViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	// The model variable is declared by the layout but not bound to any view.
	public void setModel(ExcelORCViewModel model) {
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
			// 4 is bit 0x4, apart from the 0x1 bit the title callback sets. Any non-zero value
			// keeps hasPendingBindings true until the next executeBindings.
			mDirtyFlags = 4;
		}
		layoutTitle.invalidateAll();
		requestRebind();
	}
}
