/*
 * Binds a file-name layout without binding any data. mapBindings fills a three-slot array with the
 * root at slot 0, the edit field at slot 1 and the confirm button at slot 2, and the constructor
 * passes the two views to the base class. The dirty flag only tracks whether a pass is pending:
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings resets it to 0.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;

public class FileNameBinding extends FileNameLayoutBinding {
	private static final IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.edit_file_name, 1);
		sViewsWithIds.put(R.id.btn_confirm, 2);
	}

	private long mDirtyFlags = -1L;

	private final LinearLayout mRoot;

	public FileNameBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private FileNameBinding(DataBindingComponent bindingComponent, View root
							, Object[] bindings) {
		// The base class takes the button first and then the edit field, so slot 2 is passed
		// before slot 1.
		super(bindingComponent, root, 0
				, (TextView) bindings[2]
				, (EditText) bindings[1]
		);
		this.mRoot = (LinearLayout) bindings[0];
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
