/*
 * Binds a privacy-policy dialog layout without binding any data. mapBindings fills four slots: the
 * root, then the content text, the exit button and the confirm button at slots 1 to 3. The
 * constructor passes the three text views to the base class in its own order. invalidateAll sets
 * the dirty flag to 1 and requests a rebind, and executeBindings only resets it to 0.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;

public class PrivacyPolicyDialogBinding extends PrivacyPolicyLayoutBinding {
	private static final IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.privacy_policy_content, 1);
		sViewsWithIds.put(R.id.btn_exit, 2);
		sViewsWithIds.put(R.id.btn_confirm, 3);
	}

	private long mDirtyFlags = -1L;

	private final LinearLayout mRoot;

	public PrivacyPolicyDialogBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private PrivacyPolicyDialogBinding(DataBindingComponent bindingComponent, View root
								  , Object[] bindings) {
		// The base class takes confirm, exit and content in that order, so slots 3, 2 and 1 are
		// passed.
		super(bindingComponent, root, 0
				, (TextView) bindings[3]
				, (TextView) bindings[2]
				, (TextView) bindings[1]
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
		// Returns true for every id without storing the value.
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
