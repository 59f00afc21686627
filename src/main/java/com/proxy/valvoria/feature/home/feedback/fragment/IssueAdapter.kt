/*
 * Binds each Issue's title into a row and reports taps on a row to the owning fragment through
 * onItemClick.
 */
package com.proxy.valvoria.feature.home.feedback.fragment

import android.content.Context
import android.view.ViewGroup
import com.jalnedor.common.data.bean.Issue
import com.jalnedor.common.utils.expand.setDebounceListener
import com.jalnedor.common.utils.expand.touchSizeChange
import com.jalnedor.common.widget.BaseBindingRecyclerAdapter
import com.jalnedor.common.widget.VHBinding
import com.proxy.valvoria.databinding.LayoutFeedbackIssueContentBinding

/**
 * onItemClick receives the bound Issue typed as Any?, so callers must cast it.
 */
class IssueAdapter(context: Context, listData: ArrayList<Issue>, val onItemClick: (Any?) -> Unit) :
    BaseBindingRecyclerAdapter<Issue, LayoutFeedbackIssueContentBinding>(context, listData) {
    override fun bindData(binding: LayoutFeedbackIssueContentBinding, data: Issue, position: Int) {
        binding.tvTitle.text = data.problem_title
        // The listener is set again on every bind, so a recycled row reports the issue it
        // currently shows.
        setDebounceListener(binding.root) {
            onItemClick.invoke(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHBinding {
        val vb = super.onCreateViewHolder(parent, viewType)
        // Applied once per created view holder, not on every bind.
        vb.itemView.touchSizeChange()
        return vb
    }
}
