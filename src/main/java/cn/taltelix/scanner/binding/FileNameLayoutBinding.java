/*
 * Holds the confirm button and the file-name edit field of a file-name layout, each set once in
 * the constructor. The confirm button is typed as a TextView, not a Button.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FileNameLayoutBinding extends ViewDataBinding {
	public final TextView confirmButton;

	public final EditText fileNameEdit;

	protected FileNameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
			, TextView btnConfirm
			, EditText editFileName
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.confirmButton = btnConfirm;
		this.fileNameEdit = editFileName;
	}
}
