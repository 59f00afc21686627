/*
 * Guides the user to the system VPN settings: after base setup it lightens the status bar and
 * wires the open button to start the VPN settings screen.
 */
package com.proxy.valvoria.feature.setting.killswitch

import android.content.Intent
import coil.util._Collections
import coil.util._Logs
import com.jalnedor.common.ui.BaseActivity
import com.proxy.valvoria.databinding.ActivityKillSwitchGuideBinding

class KillSwitchGuideActivity : BaseActivity<ActivityKillSwitchGuideBinding>() {


    override fun initViews() {
        super.initViews()
        _Logs.setStatusBarLightMode(this)
        binding.btnOpen.setOnClickListener {
            runCatching {
                val intent = Intent("android.settings.VPN_SETTINGS")
                // NEW_TASK is needed because the start goes through the application context rather
                // than an activity; runCatching drops any failure, such as no screen handling the
                // action.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                _Collections.getAppContext().startActivity(intent)
            }
        }
    }

}
