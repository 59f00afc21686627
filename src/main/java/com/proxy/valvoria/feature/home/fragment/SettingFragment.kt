/*
 * Builds the settings tab of the home screen and keeps its rows in step with VPN and protocol
 * state. initViews binds the switches and rows to globalKV preferences and launches the settings
 * activities. updateEnable locks the protocol and split-tunnelling rows while VPN is active. It
 * runs at setup, on non-sticky VPN status updates, on each selectProtocolFlow emission and on
 * onRefresh. The notification switch and its banner are reset in onResume and after the permission
 * result, so it relies on the requestPermissionLauncher set up in initViews.
 */
package com.proxy.valvoria.feature.home.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import coil.util.areNotificationsEnabled
import coil.util.launch
import coil.util.observerNonSticky

import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.globalKV
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.MainHandler
import com.jalnedor.common.utils.expand.setDebounceListener
import com.jalnedor.common.utils.expand.skipNotificationSettingUI
import com.jalnedor.common.utils.expand.touchSizeChange
import com.jalnedor.common.vpn.VpnClientEngine
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.FragmentHomeSettingBinding
import com.proxy.valvoria.feature.home.HomeViewModel
import com.proxy.valvoria.feature.home.checkupdate.CheckUpdateActivity
import com.proxy.valvoria.feature.home.feedback.FeedBackActivity
import com.proxy.valvoria.feature.product.ProductListActivity
import com.proxy.valvoria.feature.setting.killswitch.KillSwitchGuideActivity
import com.proxy.valvoria.feature.setting.protocolswitch.SwitchProtocolActivity
import com.proxy.valvoria.feature.setting.split.BypassActivity
import com.proxy.valvoria.util.NodesManager

import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SettingFragment : BaseFragment<FragmentHomeSettingBinding>() {

    /**
     * Scoped to the host activity, so this fragment sees the same vpnStatusLiveData as other
     * screens using that activity's HomeViewModel.
     */
    private val mViewModel: HomeViewModel by activityViewModels()

    /**
     * Assigned in initViews. It is only read from the notification switch listener, which runs on
     * a user press after setup.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun initViews() {

        binding.apply {
            // Set before the listener is attached, because this listener has no isPressed guard.
            // Setting the stored value afterwards would write it back and log a click event.
            switchAutoStart.isChecked =
                globalKV.getBoolean("key_auto_start", false)
            switchAutoStart.setOnCheckedChangeListener { buttonView, autoConnect ->
                globalKV.putBoolean("key_auto_start", autoConnect)
                binding.switchAutoStart.performHapticFeedback(
                    HapticFeedbackConstants.LONG_PRESS,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                val action = if (autoConnect) "auto_connection_on" else "auto_connection_off"
                FLog.event("setting_page_click", hashMapOf("button" to action))
            }
            switchNotification.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    globalKV.putBoolean("key_notification_switch", isChecked)
                    // Only turning the switch on while system notifications are off leads further.
                    // On API 33 and above it asks for POST_NOTIFICATIONS if that is not yet
                    // granted. Below that it calls skipNotificationSettingUI.
                    if (isChecked && !areNotificationsEnabled()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (ContextCompat.checkSelfPermission(
                                    this@SettingFragment.getSupportContext(),
                                    Manifest.permission.POST_NOTIFICATIONS
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        } else {
                            skipNotificationSettingUI(this@SettingFragment.getSupportContext())
                        }
                    }
                    binding.switchNotification.performHapticFeedback(
                        HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )
                    if (isChecked) {
                        FLog.event(
                            "setting_page_click",
                            hashMapOf("button" to "notification_on")
                        )
                    }
                }

            }

            settingSplitTunneling.let {
                it.onNormalClick = {
                    val userInfo = PreferenceSettings.getUserInfo()
                    if (userInfo != null && userInfo.isVip) {
                        getSupportContext().launch(
                            BypassActivity::class.java,
                            Intent(getSupportContext(), BypassActivity::class.java)
                        )
                    } else {
                        //如果用户没购买拦截跳到产品列表
                        val intent =
                            Intent(requireContext(), ProductListActivity::class.java).apply {
                                putExtra("from_page", "set_page")
                            }
                        requireContext().launch(ProductListActivity::class.java, intent)
                        // 100 ms after the product list is launched, the selected protocol is
                        // reset to -1, the automatic mode per getProtocolText.
                        MainHandler.postDelay({
                            NodesManager.selectedProtocol = -1
                        }, 100L)
                    }
                    FLog.event(
                        "setting_page_click",
                        hashMapOf("button" to "split_tunneling_setting")
                    )
                }
                // The disabled state still logs the same click event as the normal path, but opens
                // nothing.
                it.onDisableClick = {
                    FLog.event(
                        "setting_page_click",
                        hashMapOf("button" to "split_tunneling_setting")
                    )
                }
            }
            settingKillSwitch.let {
                it.onNormalClick = {
                    getSupportContext().launch(
                        KillSwitchGuideActivity::class.java,
                        Intent(getSupportContext(), KillSwitchGuideActivity::class.java)
                    )
                }
                it.onDisableClick = null
            }

            settingProtocol.let {
                it.onNormalClick = {
                    getSupportContext().launch(
                        SwitchProtocolActivity::class.java,
                        Intent(getSupportContext(), SwitchProtocolActivity::class.java)
                    )
                    FLog.event(
                        "setting_page_click",
                        hashMapOf("button" to "choose_vpn_protocol")
                    )
                }
                it.onDisableClick = null
            }
            cvFeedBack.touchSizeChange()
            cvFeedBack.setDebounceListener {
                getSupportContext().launch(
                    FeedBackActivity::class.java,
                    Intent(getSupportContext(), FeedBackActivity::class.java)
                )
            }
            cvCheckVersion.touchSizeChange()
            // Shows the installed versionName, read from this app's own package info, through the
            // setting_check_update_version format string.
            tvVersion.text =
                getString(
                    R.string.setting_check_update_version,
                    getSupportContext().packageManager.getPackageInfo(getSupportContext().packageName, 0).versionName
                )
            cvCheckVersion.setDebounceListener {
                getSupportContext().launch(
                    CheckUpdateActivity::class.java,
                    Intent(getSupportContext(), CheckUpdateActivity::class.java)
                )
                FLog.event(
                    "setting_page_click",
                    hashMapOf("button" to "check_for_updates")
                )
            }
        }
        // Runs once at setup so both rows reflect the current state before any VPN status or
        // protocol update arrives.
        updateEnable()
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            updateNotificationEnable()
        }
        // The subtitle shows the protocol selected at setup; later changes come through
        // selectProtocolFlow in observeLiveData.
        binding.settingProtocol.setSubtitle(getProtocolText(NodesManager.selectedProtocol))
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // 不是粘性事件 用来刷新界面
        mViewModel.vpnStatusLiveData.observerNonSticky(this) {
            updateEnable()
        }
        // Collected in the fragment's lifecycleScope, so it stops when the fragment is destroyed.
        // Each value updates the subtitle and reruns updateEnable, since split-tunnel availability
        // depends on the protocol.
        NodesManager.selectProtocolFlow.asSharedFlow().onEach {
            binding.settingProtocol.setSubtitle(getProtocolText(it))
            updateEnable()
        }.launchIn(lifecycleScope)
    }

    override fun onFragmentVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            val autoStart: String =
                if (globalKV.getBoolean("key_auto_start", false)) "1" else "0"
            val sysEnable: Boolean = areNotificationsEnabled()
            // The stored preference defaults to the system state, and the result is "1" only when
            // both are true. For example, stored true with system notifications off gives "0".
            val notification: String = if (globalKV
                    .getBoolean("key_notification_switch", sysEnable) && sysEnable
            ) "1" else "0"
            val params = hashMapOf(
                "auto_connection" to autoStart,
                "notification" to notification
            )
            FLog.event("setting_page_show", params)
        }
    }

    override fun getStatusBarColorResId(): Int {
        return R.color.transparent
    }

    override fun onRefresh() {
        updateEnable()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, such as coming back from the system notification
        // settings, so the banner follows the current system state.
        updateNotificationEnable()
    }

    fun updateEnable() {
        val isVpnActive = VpnClientEngine.isVPNActive()
        // An active VPN disables protocol switching and, through the condition below, split
        // tunnelling too, whatever protocol is chosen.
        binding.settingProtocol.enable(isVpnActive.not())
        val protocolType = NodesManager.selectedProtocol
        // 分流仅在 OpenVPN(0)、Trojan(4) 或自动(-1)且自动选中 Trojan 时可用
        if (!isVpnActive && (protocolType == 0 ||
                    protocolType == 4 ||
                    (protocolType == -1 && NodesManager._autoType == 4))
        ) {
            binding.settingSplitTunneling.enable(true)
        } else {
            binding.settingSplitTunneling.enable(false)
        }
    }

    // 返回协议对应的显示文本：0 OpenVPN，1 WireGuard，4 Trojan，其他为自动并附带自动选中的协议
    fun getProtocolText(protocolType: Int): String {
        // Any _autoType other than 0 or 1 is labelled Trojan. The label is computed on every call
        // but only used in the else branch.
        val autoProtocolType = when (NodesManager._autoType) {
            0 -> {
                getString(R.string.setting_protocol_openvpn)
            }
            1 -> {
                getString(R.string.setting_protocol_wireguard)
            }
            else -> {
                getString(R.string.setting_protocol_trojan)
            }
        }
        return when (protocolType) {
            0 -> {
                getString(R.string.setting_protocol_openvpn)
            }
            1 -> {
                getString(R.string.setting_protocol_wireguard)
            }
            4 -> {
                getString(R.string.setting_protocol_trojan)
            }
            else -> {
                // For example, protocolType 2 with _autoType 1 gives the auto format string filled
                // with the WireGuard label.
                getString(R.string.setting_protocol_auto_s, autoProtocolType)
            }
        }
    }

    fun updateNotificationEnable() {
        // Always unchecks the switch. The isPressed guard in its listener keeps this programmatic
        // change from being stored.
        binding.switchNotification.isChecked = false
        // The notification row is visible only while system notifications are disabled, and hidden
        // once they are enabled.
        binding.cvNotification.visibility = when (areNotificationsEnabled()) {
            false -> View.VISIBLE
            true -> View.GONE
        }
    }

}
