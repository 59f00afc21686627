/*
 * A no-argument function whose behaviour is fixed by the classId passed at construction, and
 * invoke dispatches on that value each time it runs. Some ids return an object: the API service, a
 * new fragment, or a new SendEmailReq. Others log a click event or show a toast and return Unit.
 * Ids 4, 18 and 19, and any unlisted value, reach else, which returns the same service as id 0.
 */
package com.proxy.valvoria.util

import coil.util._Collections
import com.bytedance.bdtracker.MergedCompanion
import com.jalnedor.common.data.bean.SendEmailReq
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.utils.expand.toast
import com.jalnedor.common.vpn.VpnClientEngine
import com.proxy.valvoria.R
import com.proxy.valvoria.feature.home.fragment.AccountFragment
import com.proxy.valvoria.feature.home.fragment.SettingFragment
import com.proxy.valvoria.feature.vpn.fragment.MultiVpnNodeListFragment

// Several small lambdas share this class; classId selects the body that runs.
class NodesManagerExternalSyntheticLambda0(@JvmField val classId: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (this.classId) {
            // The shared MergedCompanion instance's singleApiService, also returned by the else
            // branch.
            0 -> MergedCompanion.getGetInstance().singleApiService
            1 -> SettingFragment()
            2 -> AccountFragment()
            // Ids 3 and 8 do nothing and return Unit.
            3 -> Unit
            5 -> {
                FLog.event("trail_end_popup_click", hashMapOf("button" to "cancel"))
                Unit
            }
            // The toast text depends on whether the VPN is active at the moment invoke runs, and
            // the click event is logged in both cases.
            6 -> {
                if (VpnClientEngine.isVPNActive()) {
                    toast(R.string.setting_disalbe_tips)
                } else {
                    toast(R.string.setting_split_tunneling_disable_tips)
                }
                FLog.event("setting_page_click", hashMapOf("button" to "split_tunneling_setting"))
                Unit
            }
            7 -> {
                toast(R.string.vpn_please_upgrade_vip)
                Unit
            }
            8 -> Unit
            9 -> {
                FLog.event("premium_guide_popup_click", hashMapOf("button" to "cancel"))
                Unit
            }
            10 -> {
                toast(R.string.vpn_please_upgrade_vip)
                Unit
            }
            11 -> {
                FLog.event("guide_registration_popup_click", hashMapOf("from" to "Invitation_page", "button" to "cancel"))
                Unit
            }
            12 -> {
                FLog.event("guide_registration_popup_click", hashMapOf("from" to "verification_page", "button" to "cancel"))
                Unit
            }
            13 -> {
                // Ids 13 and 14 behave the same, resolving the string through the app context
                // rather than passing the resource id.
                toast(_Collections.getAppContext().resources.getString(R.string.login_success_toast))
                Unit
            }
            14 -> {
                toast(_Collections.getAppContext().resources.getString(R.string.login_success_toast))
                Unit
            }
            15 -> {
                toast(R.string.forget_save_success)
                Unit
            }
            16 -> {
                toast(R.string.subscribe_login_already_vip)
                Unit
            }
            17 -> SendEmailReq()
            20 -> MultiVpnNodeListFragment()
            else -> MergedCompanion.getGetInstance().singleApiService
        }
    }
}
