/*
 * Lets the user pick a VPN protocol from those offered by the cached node list. initViews gathers
 * protocol codes from CommonCache.totalList into protocolSet, shows one row per known code, and
 * then marks the stored choice or falls back to automatic. Tapping a row goes through
 * changeSelectProtocol, which sets NodesManager.selectedProtocol, logs an event and closes the
 * screen. WireGuard first needs a confirm dialog.
 */
package com.proxy.valvoria.feature.setting.protocolswitch

import android.util.Log
import android.view.View
import coil.util._Logs
import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.cache.globalKV
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.ui.BaseActivity
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.dialog.ConfirmData
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.databinding.ActivitySwitchProtocolBinding
import com.proxy.valvoria.util.NodesManager
import com.jalnedor.common.utils.expand.setDebounceListener

class SwitchProtocolActivity : BaseActivity<ActivitySwitchProtocolBinding>() {
    companion object {
        const val TAG = "SwitchProtocolActivity"
        const val DEBUG = false

        @JvmStatic
        fun chooseProtocolEvent(protocol: Int) {
            val name = when (protocol) {
                0 -> "Open VPN"
                1 -> "Wireguard"
                4 -> "Trojan"
                else -> "Automatic"
            }
            FLog.event("protocol_page_click", hashMapOf("button" to name))
        }

    }

    /**
     * updateSelectedProtocolView clears this row before marking the new one, so only one row is
     * ever selected.
     */
    var lastSelectView: View? = null
    /**
     * The dialog is built once and reused; onConfirm is reassigned on every tap so it captures the
     * latest protocol and view.
     */
    var confirmDialog: ConfirmDialog? = null
    /**
     * Seeded with -1 so automatic stays a valid choice even when no node reports a protocol.
     */
    val protocolSet: HashSet<Int> = hashSetOf(-1)

    fun changeSelectProtocol(protocol: Int, view: View) {
        // Tapping the row that is already selected does nothing.
        if (!view.isSelected) {
            // WireGuard with split tunneling enabled asks to turn split tunneling off first
            val vpnNodes = CommonCache.totalNodeIp

            // Each flag defaults to false when it was never stored.
            if ((globalKV.getBoolean("key_white_list_app", false) || globalKV.getBoolean("key_white_list_url", false)
                        || globalKV.getBoolean("key_black_list_app", false) || globalKV.getBoolean(
                            "key_black_list_url", false
                        ))
                && protocol == 1
            ) {
                Log.d(TAG, "showConfirm")
                if (confirmDialog == null) {
                    confirmDialog =
                        ConfirmDialog(this, ConfirmData(subtitleResId = R.string.setting_split_tunneling_turnoff_tips))
                }

                confirmDialog?.apply {
                    // Nothing changes until the user confirms.
                    onConfirm = {
                        updateSelectedProtocolView(view)
                        NodesManager.selectedProtocol = protocol
                        finish()
                        chooseProtocolEvent(protocol)
                    }
                    show()
                }
            } else {
                // finish() only schedules the close, so the event on the next lines is still
                // logged.
                updateSelectedProtocolView(view)
                NodesManager.selectedProtocol = protocol
                finish()
                chooseProtocolEvent(protocol)
            }

        }
    }

    override fun initViews() {
        super.initViews()
        _Logs.setStatusBarLightMode(this)
        _Logs.setStatusBarColor(resources.getColor(R.color.transparent), binding.fakeStatusBar)
        binding.piAuto.setDebounceListener { v -> changeSelectProtocol(-1, v) }
        binding.piOpenVpn.setDebounceListener { v -> changeSelectProtocol(0, v) }
        binding.piWireGuard.setDebounceListener { v -> changeSelectProtocol(1, v) }
        binding.piTrojan.setDebounceListener { v -> changeSelectProtocol(4, v) }
        val allNodeIps = CommonCache.totalList
        //初始化协议
        allNodeIps?.forEach {
            // protocols is parsed with toInt: "1" adds 1, while a non-numeric value throws and is
            // caught below.
            it.protocols?.let { p ->
                try {
                    protocolSet.add(p.toInt())
                } catch (e: Exception) {
                    // unparsable protocol values are skipped
                }
            }
        }
        // Only the codes 0, 1 and 4 reveal a row; any other code stays in the set without a row.
        for (i in protocolSet) {
            when (i) {
                0 -> {
                    binding.piOpenVpn.visibility = View.VISIBLE
                }
                1 -> {
                    binding.piWireGuard.visibility = View.VISIBLE
                }
                4 -> {
                    binding.piTrojan.visibility = View.VISIBLE
                }
            }
        }
        //初始化选中
        val selectedProtocol = globalKV.getInt("key_protocol", -1)
        // If the stored code is not offered, for example 4 when the nodes only list 0 and 1, the
        // screen falls back to automatic and resets NodesManager.
        if (!protocolSet.contains(selectedProtocol)) {
            NodesManager.selectedProtocol = -1
            updateSelectedProtocolView(binding.piAuto)
        } else {
            when (globalKV.getInt("key_protocol", -1)) {
                0 -> {
                    updateSelectedProtocolView(binding.piOpenVpn)
                }
                1 -> {
                    updateSelectedProtocolView(binding.piWireGuard)
                }
                4 -> {
                    updateSelectedProtocolView(binding.piTrojan)
                }
                else -> {
                    updateSelectedProtocolView(binding.piAuto)
                }
            }
        }

        FLog.event("protocol_page_show")

    }

    fun updateSelectedProtocolView(view: View) {
        lastSelectView?.isSelected = false
        view.isSelected = true
        lastSelectView = view
    }

}
