/*
 * Dialog around a URL text field: the left button dismisses it, and the right button reads the
 * field's content through getContent without dismissing the dialog.
 */
package com.proxy.valvoria.custome.dialog

import android.content.Context
import com.jalnedor.common.dialog.AppDialog
import com.jalnedor.common.utils.expand.getContent
import com.proxy.valvoria.databinding.DialogBypassEditUrlLayoutBinding

class EditUrlDialog(context: Context) : AppDialog<DialogBypassEditUrlLayoutBinding>(context) {
    override fun initViews() {
        binding.btnLeft.setOnClickListener { dismiss() }

        binding.btnRight.setOnClickListener {
            binding.etUrl.getContent()
        }

    }

}
