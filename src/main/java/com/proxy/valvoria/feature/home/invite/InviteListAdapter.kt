/*
 * Puts each invitation email string into the tvEmail text of its row; the activity replaces the
 * rows through refreshData.
 */
package com.proxy.valvoria.feature.home.invite

import android.content.Context
import com.jalnedor.common.widget.BaseBindingRecyclerAdapter
import com.proxy.valvoria.databinding.ItemInviteListBinding

class InviteListAdapter(
    context: Context,
    list: ArrayList<String>
) : BaseBindingRecyclerAdapter<String, ItemInviteListBinding>(context, list) {
    override fun bindData(binding: ItemInviteListBinding, item: String, position: Int) {
        binding as ItemInviteListBinding
        binding.tvEmail.text = item
    }
}
