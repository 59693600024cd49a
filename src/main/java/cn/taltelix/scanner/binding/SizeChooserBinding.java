/*
 * Binds a page-size chooser layout without binding any data. mapBindings fills five slots: the
 * root at 0, then the size radio group, the choose layout, and the cancel and confirm buttons at 1
 * to 4. The constructor forwards these slots to the base class. invalidateAll sets the single
 * dirty flag to 1 and requests a rebind, and executeBindings only resets it to 0.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;

public class SizeChooserBinding extends PageSizeMenuBase {
	private static final IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.group_size, 1);
		sViewsWithIds.put(R.id.layout_choose, 2);
		sViewsWithIds.put(R.id.btn_cancel, 3);
		sViewsWithIds.put(R.id.btn_confirm, 4);
	}

	private long mDirtyFlags = -1L;

	private final RelativeLayout mRoot;

	public SizeChooserBinding(DataBindingComponent bindingComponent, View root) {
		// 5 is the slot count: the root plus the four ids in the table.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private SizeChooserBinding(DataBindingComponent bindingComponent, View root
							   , Object[] bindings) {
		// Slots are passed in the order 3, 4, 1, 2: cancel, confirm, size group, then choose
		// layout.
		super(bindingComponent, root, 0
				, (TextView) bindings[3]
				, (TextView) bindings[4]
				, (RadioGroup) bindings[1]
				, (RelativeLayout) bindings[2]
		);
		this.mRoot = (RelativeLayout) bindings[0];
		this.mRoot.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}
}
