/*
 * Shows bypass URLs in a list, where each row gets its URL, a header title only at position 0, and
 * a debounced delete button that calls onDelete, removes the entry from dataList and notifies the
 * view.
 */
package com.proxy.valvoria.feature.setting.split.url

import androidx.core.view.isVisible
import com.jalnedor.common.data.db.UrlData
import com.jalnedor.common.utils.expand.setDebounceListener
import com.jalnedor.common.widget.BaseBindingRecyclerAdapter
import com.proxy.valvoria.databinding.ItemBypassUrlBinding
import java.util.ArrayList

class UrlAdapter(
    activity: UrlAddActivity,
    list: ArrayList<UrlData>,
    val onDelete: (UrlData) -> Unit
) : BaseBindingRecyclerAdapter<UrlData, ItemBypassUrlBinding>(activity, list) {
    override fun bindData(binding: ItemBypassUrlBinding, item: UrlData, position: Int) {
        binding as ItemBypassUrlBinding
        item as UrlData
        binding.tvHeaderTitle.isVisible = position == 0
        binding.ivDel.setDebounceListener {
            onDelete(item)
            dataList.removeAt(position)
            notifyItemRemoved(position)
            // Rebinding from the removed index onward lets the row that moves into position 0 show
            // the header.
            notifyItemRangeChanged(position, dataList.size)
        }
        binding.tvTitle.text = item.url
    }
}
