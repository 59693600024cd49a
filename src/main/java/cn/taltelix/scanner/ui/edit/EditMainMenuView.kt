/*
 * Builds the edit screen's bottom menu strip by inflating a layout, adding one equal-width radio
 * button per string in a resource array, and wiring checked-change and click listeners to helper
 * classes. Those helpers reach this view's private state through the companion accessors. Sub-menu
 * results come back through onMenuResult, which stores each one in the shared editParameter
 * according to its runtime type and then passes the updated parameter to menuConfirmListener. The
 * host must set editParameter and menuConfirmListener before any result arrives.
 */
package cn.taltelix.scanner.ui.edit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import cn.taltelix.scanner.R
import cn.taltelix.scanner.bean.BitmapEditParameter
import cn.taltelix.scanner.bean.BitmapRotateData
import cn.taltelix.scanner.bean.WaterMarkParameter
import cn.taltelix.scanner.binding.WatermarkLayoutBinding
import cn.taltelix.scanner.ui.edit.menu.BaseMenu
import com.blankj.utilcode.util.LogUtils

class EditMainMenuView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val mainMenuView: View
    /**
     * The sub-menu currently shown; in this class it is only read or replaced through the
     * companion accessors.
     */
    private var currentMenu: BaseMenu? = null
    private val menuListener: BaseMenu.MenuSelectListener
    var menuConfirmListener: MenuConfirmListener? = null
    var editParameter: BitmapEditParameter? = null

    /**
     * A WaterMarkParameter replaces the watermark settings, an Int becomes filterType, and an
     * ArrayList replaces cropSourceBitmaps. Each of these cases logs the value and notifies the
     * listener, while null or any other type is ignored and sends no callback.
     */
    fun onMenuResult(result: Any?) {
        if (result == null) return
        if (result is WaterMarkParameter) {
            editParameter?.waterMarkParameter = result
            LogUtils.i(result.toString())
            menuConfirmListener?.onConfirm(editParameter!!)
        } else if (result is Int) {
            editParameter?.filterType = result
            LogUtils.i(result.toString())
            menuConfirmListener?.onConfirm(editParameter!!)
        } else if (result is ArrayList<*>) {
            // Generic types are erased at runtime, so this cast cannot check the elements and
            // treats them as BitmapRotateData.
            editParameter?.cropSourceBitmaps = result as ArrayList<BitmapRotateData>
            LogUtils.i(result.toString())
            menuConfirmListener?.onConfirm(editParameter!!)
        }
    }

    init {
        // A temporary RelativeLayout is passed as the parent so the root's layout params resolve,
        // but attachToRoot is false, so the root is added by hand on the next lines.
        val binding: WatermarkLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.include_edit_menu_view, RelativeLayout(getContext()), false)
        mainMenuView = binding.root
        addView(mainMenuView)
        val titles = resources.getStringArray(R.array.edit_main_menu)
        var index = 0
        for (text in titles) {
            val button = RadioButton(getContext())
            button.text = text
            button.setButtonDrawable(null)
            button.gravity = Gravity.CENTER
            // Zero width with weight 1 shares the group's width equally, so four titles each get a
            // quarter.
            val layoutParams = RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1.0f)
            // Each button's id is its position in the title array, so checked id 2 is the third
            // title.
            button.id = index
            binding.watermarkTypeGroup.addView(button, layoutParams)
            index++
        }
        binding.watermarkTypeGroup.setOnCheckedChangeListener(MenuCheckListener(this, binding, titles))
        mainMenuView.findViewById<TextView>(R.id.watermark_default)!!.setOnClickListener(WatermarkButtonListener(this))
        mainMenuView.findViewById<TextView>(R.id.watermark_custom)!!.setOnClickListener(HideWatermarkListener(this))
        // Assigned last, after the views and listeners exist.
        menuListener = EditMenuCallback(this)
    }

    interface MenuConfirmListener {
        fun onConfirm(parameter: BitmapEditParameter)
    }

    companion object {
        @JvmStatic fun getMainMenuView(view: EditMainMenuView): View = view.mainMenuView
        @JvmStatic fun getMenuListener(view: EditMainMenuView): BaseMenu.MenuSelectListener = view.menuListener
        @JvmStatic fun getCurrentMenu(view: EditMainMenuView): BaseMenu? = view.currentMenu
        @JvmStatic fun setCurrentMenu(view: EditMainMenuView, menu: BaseMenu?) { view.currentMenu = menu }
    }
}
