package com.proxy.valvoria.custome.dialog

import com.jalnedor.common.dialog.AppDialog
import com.jalnedor.common.utils.expand.getContent
import com.proxy.valvoria.databinding.DialogBypassEditUrlLayoutBinding

/**
 * The base dialog receives null rather than a context.
 */
class EditUrlDialog protected constructor() : AppDialog<DialogBypassEditUrlLayoutBinding>(null) {
    override fun initViews() {
        // The left button only dismisses; nothing is reported back on cancel.
        binding.btnLeft.setOnClickListener { dismiss() }

        binding.btnRight.setOnClickListener {
            binding.etUrl.getContent()
        }

    }

}
