package cn.taltelix.scanner.ui.edit.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import cn.taltelix.scanner.R
import cn.taltelix.scanner.bean.FilterTypeData
import cn.taltelix.scanner.binding.FilterItemBinding
import cn.taltelix.scanner.binding.FilterPanelBase
import com.fensario.baselibrary.base.adapter.DataBindingAdapter

/**
 * Filter step of the edit menu: the edit_filter_menu list. A tap reports its filter type through
 * onChange, confirm keeps it, cancel hands back the type the panel opened with.
 */
class FilterPanel(
    context: Context,
    filterType: Int,
    onMenuSelectListener: BaseMenu.MenuSelectListener
) : BaseMenu(context, onMenuSelectListener) {
    init {
        // The RelativeLayout only supplies layout params for the root; with attach set to false
        // the view is not added to it.
        val binding = DataBindingUtil.inflate<FilterPanelBase>(
            LayoutInflater.from(mContext),
            R.layout.include_filter_menu_view,
            RelativeLayout(mContext),
            false
        )
        // Types by position in edit_filter_menu, as ImageEditViewModel applies them: original,
        // sharpen, enhance, black and white, denoise (gray), ink saving (black and white).
        val types = intArrayOf(-1, 1, 2, 3, 4, 3)
        val icons = mContext.resources.obtainTypedArray(R.array.edit_filter_menu_icon)
        // types has six entries, so the string array must have no more than six; a seventh would
        // index past it.
        val items = mContext.resources.getStringArray(R.array.edit_filter_menu).mapIndexed { index, text ->
            FilterTypeData(text, types[index], icons.getResourceId(index, 0))
        }
        // Recycled only after every icon id has been read in the mapping above.
        icons.recycle()
        val adapter = DataBindingAdapter<FilterTypeData>(mContext, R.layout.list_item_filter, 1,
            object : DataBindingAdapter.DefaultItemListener<FilterTypeData>() {
                override fun findClickView(binding: ViewDataBinding): View {
                    return binding.root
                }

                override fun onBind(binding: ViewDataBinding, isSelected: Boolean, itemData: FilterTypeData) {
                    super.onBind(binding, isSelected, itemData)
                    (binding as FilterItemBinding).icon.setBackgroundResource(
                        if (isSelected) R.drawable.bg_frame_white_green else R.drawable.bg_frame_white
                    )
                }

                override fun onItemClick(position: Int, itemData: FilterTypeData) {
                    // The type is reported, not the position, so both entries of type 3 report the
                    // same value.
                    mOnMenuSelectListener.onChange(itemData.type)
                }
            })
        // indexOf returns the first match, so type 3 selects position 3 and never 5; a type not in
        // the list gives -1.
        DataBindingAdapter.setSelectedPosition(adapter, types.indexOf(filterType))
        binding.listFilter.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.listFilter.adapter = adapter
        adapter.setItems(items)
        binding.btnConfirm.setOnClickListener {
            // The chosen type has already been delivered through onChange.
            mOnMenuSelectListener.onConfirm(null)
        }
        binding.btnCancel.setOnClickListener {
            // Cancel hands back the type from construction, undoing any onChange value.
            mOnMenuSelectListener.onCancel(filterType)
        }
        setMenuView(binding.root)
    }
}
