/*
 * Shows each BasePlan as a row with its formatted price and a selected state. A click on a row
 * makes that plan the only selected one by changing the plans' isSelected flags.
 */
package com.proxy.valvoria.feature.product.adapter

import com.jalnedor.common.data.bean.BasePlan
import com.jalnedor.common.widget.BaseBindingRecyclerAdapter
import com.proxy.valvoria.databinding.ItemProductLayoutBinding

class ProductAdapter protected constructor() :
    BaseBindingRecyclerAdapter<BasePlan, ItemProductLayoutBinding>(null, null) {

    override fun bindData(
        binding: ItemProductLayoutBinding,
        item: BasePlan,
        position: Int
    ) {
        binding.run {
            clContainer.isSelected = item.isSelected
            tvPrice.text = item.formattedPrice
            clContainer.setOnClickListener {
                // Select only the clicked plan
                val list = mItems?.filterIsInstance<BasePlan>()?.onEach {
                    it.isSelected = false
                }
                // The clicked plan is set after the loop clears every plan, so onEach cannot reset
                // it and at most one plan stays selected before the cleared list goes to
                // updateList.
                item.isSelected = true
                updateList(list)
            }
        }
    }
}
