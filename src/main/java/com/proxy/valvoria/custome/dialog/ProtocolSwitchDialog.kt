/*
 * Bottom sheet with auto, OpenVPN and WireGuard protocol rows; when attached to the window it
 * highlights the row whose text equals the name of NodesManager.selectedProtocol.
 */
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

    /** The protocol's name as its row shows it. */
    private val Int.description: String
        get() = context.getString(
            when (this) {
                // 0 maps to OpenVPN and 1 to WireGuard; any other value, such as 2 or -1, falls
                // back to the auto label.
                0 -> R.string.setting_protocol_openvpn
                1 -> R.string.setting_protocol_wireguard
                else -> R.string.protocol_auto
            }
        )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        NodesManager.selectedProtocol.apply selected@{
            listOf(binding.tvProtocolAuto, binding.tvProtocolOpenvpn, binding.tvProtocolWireguard).forEach {
                it.apply {
                    // Matching is by displayed text, so each row's string must equal these
                    // resources exactly; a row that does not match is left unchanged rather than
                    // reset.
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
