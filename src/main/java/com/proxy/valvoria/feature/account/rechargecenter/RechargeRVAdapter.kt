/*
 * Binds one-time products into rows showing name and price, with single selection tracked in
 * selPos. Clicking a row moves the selection and refreshes the whole list, so the old and new
 * highlights both redraw.
 */
package com.proxy.valvoria.feature.account.rechargecenter

import android.content.Context
import com.jalnedor.common.data.bean.OneTimePd
import com.jalnedor.common.widget.BaseBindingRecyclerAdapter
import com.proxy.valvoria.databinding.ItemRechargeCenterBinding
import com.jalnedor.common.utils.expand.setDebounceListener

class RechargeRVAdapter(
    context: Context,
    list: ArrayList<OneTimePd>?
) : BaseBindingRecyclerAdapter<OneTimePd, ItemRechargeCenterBinding?>(context, list) {
    /**
     * Starts at 0, so the first row is highlighted before any click.
     */
    var selPos = 0

    override fun bindData(viewBinding: ItemRechargeCenterBinding?, item: OneTimePd, position: Int) {
        val binding: ItemRechargeCenterBinding = viewBinding as ItemRechargeCenterBinding
        val data = item as OneTimePd
        // A product with no consume_product shows "-B" as its name and an empty price.
        binding.tvTraffic.text = data.consume_product?.name ?: "-B"
        binding.tvPrice.text = data.consume_product?.formattedPrice ?: ""
        // For example, with selPos 2 only the row at position 2 is drawn as selected.
        binding.clContent.isSelected = selPos == position

        setDebounceListener(binding.clContent) {
            //忽略越界位置的点击
            if ((getItemList()?.size ?: 0) <= position) {
                return@setDebounceListener
            }

            // The highlight follows selPos; the full refresh redraws both the old and the new one.
            selPos = position
            notifyDataSetChanged()
        }
    }
}
