/*
 * Starts a VPN connection from the home screen once Android's VPN permission is in place.
 * connectVpnAfterPermission asks VpnService for a consent intent and shows it through the hosting
 * BaseActivity when one is needed. After approval, or when no consent is needed, it calls
 * launchVpn, which tries the connection and, if it is refused, picks a follow-up from the refusal
 * cause.
 */
package com.proxy.valvoria.feature.home.fragment

import android.app.Activity
import android.content.Intent
import android.net.VpnService

import androidx.activity.result.contract.ActivityResultContracts

import coil.util._Bitmaps

import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.ui.BaseActivity
import com.jalnedor.common.vpn.VpnState
import com.jalnedor.common.vpn.VpnStatus
import com.proxy.valvoria.R
import com.proxy.valvoria.feature.product.ProductListActivity
import com.proxy.valvoria.feature.router.Launch
import com.proxy.valvoria.util.ConnectVpnNodesWrapper

/**
 * Connects to the node, or handles the reason the connection was refused.
 */
private fun launchVpn(vpnNode: VpnNode, fragment: HomeFragment) {
    // A successful attempt ends here, so only a refused attempt reaches the cause switch below.
    val conRes = ConnectVpnNodesWrapper.tryConnectVpn(vpnNode)
    if (conRes.isSuccess) return

    // An expired trial redraws the disconnected state with the trial-ended message, and a lack of
    // free data opens the recharge center. Any other cause, null included, opens the product list
    // tagged as coming from the homepage.
    when(conRes.cause) {
        "no_try_out_time" -> {
            fragment.changeUIbyVpnState(
                VpnStatus(VpnState.Disconnected,
                    fragment.getString(R.string.vip_end_of_trial)
                )
            )
        }
        "no_free_data" -> {
            Launch.skipRechargeCenterActivity(fragment.requireContext())
        }
        else -> {
            val context = fragment.requireContext()
            val intent = Intent(context, ProductListActivity::class.java)
            intent.putExtra("from_page", "homepage")
            _Bitmaps.launch(context, ProductListActivity::class.java, intent)
        }
    }
}

suspend fun connectVpnAfterPermission(vpnNode: VpnNode, fragment: HomeFragment) {

    val intent = VpnService.prepare(fragment.getContext())

    // A non-null intent means the user still has to grant the VPN permission
    if (intent != null) {
        val activity = fragment.activity as? BaseActivity<*>
        activity?.startActivityForResult(ActivityResultContracts.StartActivityForResult(), intent)
            ?.let {
                // If the user declines, or the fragment has no BaseActivity, nothing is launched
                // and the UI is left unchanged.
                if (it.resultCode == Activity.RESULT_OK) {
                    launchVpn(vpnNode, fragment)
                }
            }
    } else {
        launchVpn(vpnNode, fragment)
    }
}
