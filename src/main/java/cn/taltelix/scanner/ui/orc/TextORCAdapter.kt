/*
 * Lists recognized text, one row per page, and draws the row at selectedPosition in a darker color
 * than the others. Each row stores its position in its view tag, so one shared click listener can
 * tell which row was pressed. setItems and setSelectedPosition both rebind every row.
 */
package cn.taltelix.scanner.ui.orc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.taltelix.scanner.R
import cn.taltelix.scanner.binding.EditItemBinding
import com.fensario.baselibrary.base.adapter.BaseAdapter
import com.fensario.baselibrary.base.adapter.BaseViewHolder

class TextORCAdapter(context: Context) : BaseAdapter<String, BaseViewHolder>(context) {

    /**
     * Starts at 0, so the first row is highlighted before any page change.
     */
    private var selectedPosition = 0
    private var onItemClickListener: View.OnClickListener? = null


    constructor(context: Context, clickListener: View.OnClickListener) : this(context) {
        onItemClickListener = clickListener
    }

    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        val binding: EditItemBinding = holder.binding as EditItemBinding
        binding.itemText.setText(items[position])
        binding.itemText.setTextColor(
            ContextCompat.getColor(
                context,
                if (position == selectedPosition) R.color.text_color_light_black else R.color.text_color_light_gray
            )
        )
        // Without a listener, rows get no tag and no click handler. The tag is written on every
        // bind because recycled views change positions.
        onItemClickListener?.apply {
            binding.itemText.tag = position
            binding.itemText.setOnClickListener(this)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent!!.context),
            R.layout.list_item_orc_result, parent, false
        )
        return BaseViewHolder(binding)
    }

    /**
     * Replaces the whole list rather than appending, so re-recognition does not duplicate rows.
     */
    fun setItems(newItemData: ArrayList<String>) {
        items.clear()
        items.addAll(newItemData)
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

}
