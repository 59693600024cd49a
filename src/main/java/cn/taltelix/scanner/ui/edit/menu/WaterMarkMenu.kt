/*
 * Edits a watermark's text, size and color on a private copy of the given parameter and reports
 * each change at once through onChange, so the caller can redraw. Three tabs, titled from a string
 * array, each show their own controls and hide the rest, and leaving the text tab hides the
 * keyboard. OK reports onConfirm with null, while cancel hands back the untouched original so the
 * caller can restore it.
 */
package cn.taltelix.scanner.ui.edit.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import cn.taltelix.scanner.R
import cn.taltelix.scanner.bean.WaterMarkParameter
import cn.taltelix.scanner.binding.TextEditLayoutBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.tabs.TabLayout

class WaterMarkMenu(
    context: Context,
    originalParameter: WaterMarkParameter,
    onMenuSelectListener: BaseMenu.MenuSelectListener
) :
    BaseMenu(context, onMenuSelectListener) {
    init {
        // A copy, so edits made here never touch originalParameter, which cancel returns unchanged.
        val menuParameter = originalParameter.copy()
        val inflater = LayoutInflater.from(mContext)
        val menuBinding = DataBindingUtil.inflate<TextEditLayoutBinding>(
            inflater,
            R.layout.include_water_mark_menu_view,
            RelativeLayout(mContext),
            false
        )
        val tabTitles = mContext.resources.getStringArray(R.array.edit_water_mark_text)
        // The tab listener is attached after the tabs are added, so the first tab's automatic
        // selection fires no callback and the starting visibility comes from the layout.
        tabTitles.forEach {
            menuBinding.tabTextMenu.addTab(menuBinding.tabTextMenu.newTab().setText(it))
        }
        menuBinding.tabTextMenu.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs are matched by title text against the array. Index 0 shows only the text
                // input, index 1 the size bar and index 2 the color picker, and the last two also
                // show layoutChoose. A title that matches none of these changes nothing.
                tab?.text?.run {
                    if (this == tabTitles[0]) {
                        menuBinding.inputText.visibility = View.VISIBLE
                        menuBinding.layoutProgressTextSize.visibility = View.GONE
                        menuBinding.textColorPicker.visibility = View.GONE
                        menuBinding.layoutChoose.visibility = View.GONE
                    } else if (this == tabTitles[1]) {
                        menuBinding.inputText.visibility = View.GONE
                        menuBinding.layoutProgressTextSize.visibility = View.VISIBLE
                        menuBinding.textColorPicker.visibility = View.GONE
                        menuBinding.layoutChoose.visibility = View.VISIBLE
                    } else if (this == tabTitles[2]) {
                        menuBinding.inputText.visibility = View.GONE
                        menuBinding.layoutProgressTextSize.visibility = View.GONE
                        menuBinding.textColorPicker.visibility = View.VISIBLE
                        menuBinding.layoutChoose.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.run {
                    if (tabTitles[0] == text) {
                        // 隐藏软键盘
                        KeyboardUtils.hideSoftInput(menuBinding.inputText)
                    }
                }
            }
        })
        // Confirm sends no data, since each edit has already been passed on through onChange.
        menuBinding.okButton.setOnClickListener {
            mOnMenuSelectListener.onConfirm(null)
        }
        menuBinding.cancelButton.setOnClickListener {
            mOnMenuSelectListener.onCancel(originalParameter)
        }
        menuBinding.inputText.setOnEditorActionListener { v, actionId, event ->
            // 隐藏软键盘
            KeyboardUtils.hideSoftInput(v)
            // 在这里处理输入的文本
            menuParameter.waterMarkText = menuBinding.inputText.text.toString()
            mOnMenuSelectListener.onChange(menuParameter)
            // Returning true consumes the editor action, whatever its action id.
            true
        }
        // The progress is set before the listener is attached, so the starting size shows without
        // firing onChange.
        menuBinding.progressTextSize.progress = menuParameter.waterMarkSize
        menuBinding.progressTextSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // The size is read only when the drag ends, so one slide gives a single onChange with
            // the final value.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.run {
                    menuParameter.waterMarkSize = progress
                    mOnMenuSelectListener.onChange(menuParameter)
                }
            }
        })
        // The watermark color is taken from the checked radio button's text color, so the buttons'
        // own styling sets the available colors.
        menuBinding.textColorPicker.setOnCheckedChangeListener{ group, checkedId ->
            menuParameter.waterMarkColor = group.findViewById<RadioButton>(checkedId)!!.currentTextColor
            mOnMenuSelectListener.onChange(menuParameter)
        }
        // An empty text leaves the input showing whatever the layout sets.
        if (menuParameter.waterMarkText.isNotEmpty()) {
            menuBinding.inputText.setText(menuParameter.waterMarkText)
        }
        setMenuView(menuBinding.root)
    }
}
