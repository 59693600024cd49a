/*
 * Binds a video cover layout without binding any data. mapBindings fills five slots: the root at
 * 0, then the cover-tips layout, the video view, the tips text and the create button at 1 to 4.
 * The constructor forwards these slots to the base class. invalidateAll sets the one dirty flag to
 * 1 and requests a rebind, and executeBindings only resets it to 0.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;

public class VideoCoverBinding extends VideoCoverLayoutBinding {
	private static final IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.layout_cover_tips, 1);
		sViewsWithIds.put(R.id.video, 2);
		sViewsWithIds.put(R.id.tips, 3);
		sViewsWithIds.put(R.id.btn_create_now, 4);
	}

	private long mDirtyFlags = -1L;

	private final RelativeLayout mRoot;

	public VideoCoverBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private VideoCoverBinding(DataBindingComponent bindingComponent, View root
							  , Object[] bindings) {
		// The base class takes the create button, cover layout, tips and video, so the slots go 4,
		// 1, 3, 2.
		super(bindingComponent, root, 0
				, (TextView) bindings[4]
				, (RelativeLayout) bindings[1]
				, (TextView) bindings[3]
				, (VideoView) bindings[2]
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
		// Reports every variable id as set and keeps nothing.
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
