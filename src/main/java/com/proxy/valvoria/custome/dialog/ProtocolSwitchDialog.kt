package com.proxy.valvoria.custome.dialog

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.jalnedor.common.dialog.BaseBottomSheetDialog
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.DialogProtocolSwitchLayoutBinding
import com.proxy.valvoria.util.NodesManager

class ProtocolSwitchDialog(context: Context) : BaseBottomSheetDialog<DialogProtocolSwitchLayoutBinding>(context) {
    override fun initViews() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        NodesManager.getSelectedProtocol().apply selected@{
            listOf(binding.tvProtocolAuto, binding.tvProtocolOpenvpn, binding.tvProtocolWireguard).forEach {
                it.apply {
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
