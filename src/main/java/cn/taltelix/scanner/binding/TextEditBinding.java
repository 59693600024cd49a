/*
 * Binds a text-editing panel without binding any data. The panel has a tab menu, a size/colour
 * area with an input field, a text-size seek bar, a colour radio group with six buttons, and a
 * cancel/confirm row. The id table assigns slots 1 to 15, mapBindings returns a sixteen-slot array
 * with the root at 0, and the constructor reorders the slots to fit the base parameter list. The
 * single dirty flag is set to 1 by invalidateAll and cleared by executeBindings.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;

import com.google.android.material.tabs.TabLayout;

public class TextEditBinding extends TextEditLayoutBinding {
	private static final IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		// These slot numbers must line up with the casts in the private constructor; for example,
		// slot 5 is read as a SeekBar and slot 6 as a RadioGroup.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tab_text_menu, 1);
		sViewsWithIds.put(R.id.layout_size_color, 2);
		sViewsWithIds.put(R.id.input_text, 3);
		sViewsWithIds.put(R.id.layout_progress_text_size, 4);
		sViewsWithIds.put(R.id.progress_text_size, 5);
		sViewsWithIds.put(R.id.text_color_picker, 6);
		sViewsWithIds.put(R.id.text_color_picker_black, 7);
		sViewsWithIds.put(R.id.text_color_picker_white, 8);
		sViewsWithIds.put(R.id.text_color_picker_green, 9);
		sViewsWithIds.put(R.id.text_color_picker_orange, 10);
		sViewsWithIds.put(R.id.text_color_picker_red, 11);
		sViewsWithIds.put(R.id.text_color_picker_blue, 12);
		sViewsWithIds.put(R.id.layout_choose, 13);
		sViewsWithIds.put(R.id.btn_cancel, 14);
		sViewsWithIds.put(R.id.btn_confirm, 15);
	}

	private long mDirtyFlags = -1L;

	private final LinearLayout mRoot;

	public TextEditBinding(DataBindingComponent bindingComponent, View root) {
		// 16 is one root slot plus the fifteen ids above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}

	private TextEditBinding(DataBindingComponent bindingComponent, View root
							, Object[] bindings) {
		// The slots go in this order: cancel 14, confirm 15, input 3, choose layout 13, progress
		// layout 4, size-colour layout 2, seek bar 5, tabs 1 and group 6, then the colours black
		// 7, blue 12, green 9, orange 10, red 11 and white 8.
		super(bindingComponent, root, 0
				, (ImageView) bindings[14]
				, (ImageView) bindings[15]
				, (EditText) bindings[3]
				, (RelativeLayout) bindings[13]
				, (LinearLayout) bindings[4]
				, (RelativeLayout) bindings[2]
				, (SeekBar) bindings[5]
				, (TabLayout) bindings[1]
				, (RadioGroup) bindings[6]
				, (RadioButton) bindings[7]
				, (RadioButton) bindings[12]
				, (RadioButton) bindings[9]
				, (RadioButton) bindings[10]
				, (RadioButton) bindings[11]
				, (RadioButton) bindings[8]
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
