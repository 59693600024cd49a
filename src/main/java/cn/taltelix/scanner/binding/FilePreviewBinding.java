/*
 * Shows one File as a preview. setFile stores the file, sets bit 0x1 and requests a rebind.
 * executeBindings then reads the file's name and path and pushes them into the text view and the
 * image loader. With both lookup tables null, mapBindings fills the root, image and text into
 * slots 0 to 2 from their binding tags.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fensario.baselibrary.base.image.ImageUtils;

import java.io.File;

public class FilePreviewBinding extends FilePreviewLayoutBinding {
	private static final IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds = null;

	private long mDirtyFlags = -1L;

	private final ImageView previewImage;

	private final TextView nameText;

	public FilePreviewBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private FilePreviewBinding(DataBindingComponent bindingComponent, View root
							   , Object[] bindings) {
		super(bindingComponent, root, 0
				, (RelativeLayout) bindings[0]
		);
		this.previewLayout.setTag(null);
		this.previewImage = (ImageView) bindings[1];
		this.previewImage.setTag(null);
		this.nameText = (TextView) bindings[2];
		this.nameText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Variable id 2 is the file; any other id leaves state untouched and returns false. A
		// non-File value throws ClassCastException.
		if (2 == variableId) {
			setFile((File) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setFile(File file) {
		this.file = file;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		File file = this.file;
		String fileName = null;
		String imgPath = null;
		// Mask 0x3 covers bit 0x1 from setFile and bit 0x2 from invalidateAll. After the
		// constructor the flags are 2, and 2 & 3 = 2, so the views update. A null file passes null
		// to both the text adapter and the loader.
		if ((dirtyFlags & 0x3L) != 0) {
			if (file != null) {
				fileName = file.getName();
				imgPath = file.getPath();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			ImageUtils.loadImage(this.previewImage, imgPath, true, 0);

			TextViewBindingAdapter.setText(this.nameText, fileName);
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
			mDirtyFlags = 2;
		}
		requestRebind();
	}
}
