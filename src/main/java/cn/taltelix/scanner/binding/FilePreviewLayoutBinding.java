/*
 * Holds the preview's root layout and the File currently shown. The subclass writes the file in
 * setFile and reads it in executeBindings.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import java.io.File;

public abstract class FilePreviewLayoutBinding extends ViewDataBinding {
	public final RelativeLayout previewLayout;

	protected File file;

	protected FilePreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
			, RelativeLayout root
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.previewLayout = root;
	}
}
