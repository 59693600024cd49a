/*
 * Holds every view of a text-editing panel, each final and assigned once in the constructor. The
 * views are cancel and confirm image buttons, the input field, the choose row, the text-size seek
 * bar and its layout, the size/colour layout, the tab menu, and a colour radio group with six
 * colour buttons.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TextEditLayoutBinding extends ViewDataBinding {
	public final ImageView cancelButton;

	public final ImageView okButton;

	public final EditText inputText;

	public final RelativeLayout layoutChoose;

	public final LinearLayout layoutProgressTextSize;

	public final RelativeLayout sizeColorLayout;

	public final SeekBar progressTextSize;

	public final TabLayout tabTextMenu;

	public final RadioGroup textColorPicker;

	public final RadioButton colorBlack;

	public final RadioButton colorBlue;

	public final RadioButton colorGreen;

	public final RadioButton colorOrange;

	public final RadioButton colorRed;

	public final RadioButton colorWhite;

	/**
	 * The subclass fixes this parameter order by passing mapBindings slots 14, 15, 3, 13, 4, 2, 5,
	 * 1, 6, 7, 12, 9, 10, 11 and 8, in that order.
	 */
	protected TextEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
			, ImageView btnCancel
			, ImageView btnConfirm
			, EditText inputText
			, RelativeLayout layoutChoose
			, LinearLayout layoutProgressTextSize
			, RelativeLayout layoutSizeColor
			, SeekBar progressTextSize
			, TabLayout tabTextMenu
			, RadioGroup textColorPicker
			, RadioButton textColorPickerBlack
			, RadioButton textColorPickerBlue
			, RadioButton textColorPickerGreen
			, RadioButton textColorPickerOrange
			, RadioButton textColorPickerRed
			, RadioButton textColorPickerWhite
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cancelButton = btnCancel;
		// btnConfirm is stored as okButton and btnCancel as cancelButton.
		this.okButton = btnConfirm;
		this.inputText = inputText;
		this.layoutChoose = layoutChoose;
		this.layoutProgressTextSize = layoutProgressTextSize;
		// layoutSizeColor is stored as sizeColorLayout, and each textColorPicker button parameter
		// goes to the shorter color field of the same colour.
		this.sizeColorLayout = layoutSizeColor;
		this.progressTextSize = progressTextSize;
		this.tabTextMenu = tabTextMenu;
		this.textColorPicker = textColorPicker;
		this.colorBlack = textColorPickerBlack;
		this.colorBlue = textColorPickerBlue;
		this.colorGreen = textColorPickerGreen;
		this.colorOrange = textColorPickerOrange;
		this.colorRed = textColorPickerRed;
		this.colorWhite = textColorPickerWhite;
	}
}
