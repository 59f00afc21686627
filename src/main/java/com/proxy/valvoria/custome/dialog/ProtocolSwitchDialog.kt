package com.proxy.valvoria.custome.dialog

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.forEach
import com.jalnedor.common.dialog.BaseBottomSheetDialog
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.DialogProtocolSwitchLayoutBinding
import com.proxy.valvoria.util.NodesManager

class ProtocolSwitchDialog : BaseBottomSheetDialog<DialogProtocolSwitchLayoutBinding>() {
    override fun initViews() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        NodesManager.getSelectedProtocol().apply selected@{
            // Every child of languageContainer must hold a TextView with id language_tv.
            binding.languageContainer.forEach {
                (it.findViewById<TextView>(R.id.language_tv)).apply {
                    // Matches on the displayed text against the protocol description; highlights
                    // are only added here, never cleared.
                    if(text.equals(this@selected.description)) {
                        isSelected = true
                        setTextColor(context.getColor(R.color.white))
                        background = ResourcesCompat.getDrawable(resources, R.drawable.btn_turn_on, null)
                    }
                }

            }
        }
    }
}
