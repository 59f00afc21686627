/*
 * Binds each ApplicationData to a row showing its icon, name and a checkbox that reflects
 * isSelected. A click flips isSelected on the item itself, then hands the item, its new state and
 * its position to onChecked, so the caller decides how to persist the choice.
 */
package com.proxy.valvoria.feature.setting.split.app

import coil.load
import com.bytedance.applog.tracker.Tracker
import com.jalnedor.common.data.db.ApplicationData
import com.jalnedor.common.widget.BaseBindingRecyclerAdapter
import com.proxy.valvoria.databinding.ItemBypassApplicationBinding

open class ApplicationAdapter(
    private val onChecked: (application: ApplicationData, checked: Boolean, position: Int) -> Unit
) : BaseBindingRecyclerAdapter<ApplicationData, ItemBypassApplicationBinding>(null, ArrayList()) {

    final override fun bindData(binding: ItemBypassApplicationBinding, application: ApplicationData, position: Int) {
        binding.cb.isChecked = application.isSelected
        binding.cb.setOnClickListener {
            Tracker.onClick(it)
            // The item is changed before the callback runs, so the callback and any later rebind
            // see the new state.
            application.isSelected = !application.isSelected
            onChecked.invoke(application, application.isSelected, position)
        }

        application.icon?.let {
            binding.ivAppIcon.load(it)
        }
        binding.tvAppTitle.text = application.name
    }
}
