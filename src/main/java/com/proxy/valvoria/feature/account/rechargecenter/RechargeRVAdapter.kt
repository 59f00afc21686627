package com.proxy.valvoria.feature.account.rechargecenter

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.jalnedor.common.data.bean.OneTimePd
import com.jalnedor.common.widget.BaseBindingRecyclerAdapter
import com.proxy.valvoria.databinding.ItemRechargeCenterBinding
import kotlin.TuplesKt

class RechargeRVAdapter(
    context: Context,
    list: ArrayList<OneTimePd>?
) : BaseBindingRecyclerAdapter<OneTimePd, ItemRechargeCenterBinding?>(context, list) {
    /**
     * Position of the highlighted item; the first item starts selected.
     */
    private var selPos = 0

    override fun bindData(viewBinding: ItemRechargeCenterBinding?, item: OneTimePd, position: Int) {
        val binding: ItemRechargeCenterBinding = viewBinding as ItemRechargeCenterBinding
        val data = item as OneTimePd
        binding.tvTraffic.text = data?.getConsume_product()?.name ?: "-B"
        binding.tvPrice.text = data?.getConsume_product()?.formattedPrice ?: ""
        binding.clContent.isSelected = selPos == position

        TuplesKt.setDebounceListener(binding.clContent) {
            //忽略越界位置的点击
            if ((getItemList()?.size ?: 0) <= position) {
                return@setDebounceListener
            }

            // Clear the old flag before moving so only one item is marked; the full refresh then
            // redraws both the old and the new highlight.
            getItemList()?.get(selPos)?.setSelected(false)
            selPos = position
            getItemList()?.get(selPos)?.setSelected(true)
            notifyDataSetChanged()
            onItemClick?.onItemClick(binding.clContent, position)
        }
    }
}
