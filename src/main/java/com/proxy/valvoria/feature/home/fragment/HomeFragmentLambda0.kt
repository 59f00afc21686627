package com.proxy.valvoria.feature.home.fragment

import android.content.Intent
import android.graphics.Typeface
import android.view.View

import coil.util._Bitmaps

import com.jalnedor.common.data.bean.UserInfo
import com.jalnedor.common.livedata.FavoriteVpnNodeEvent
import com.jalnedor.common.livedata.LiveDataBus
import com.jalnedor.common.livedata.SelectTabEvent
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.utils.expand.toByteString
import com.jalnedor.common.vpn.VpnClientEngine
import com.proxy.valvoria.R
import com.proxy.valvoria.feature.home.invite.InviteFriendsActivity
import com.proxy.valvoria.feature.product.ProductListActivity
import com.proxy.valvoria.feature.router.Launch
import com.proxy.valvoria.log.LogsActivity
import com.proxy.valvoria.util.NodesManager

/**
 * Dispatches the home screen's one-argument callbacks through a single function object. The
 * classId fixed at construction picks the branch that runs on each call, and the untyped argument
 * is cast to whatever that branch expects. Branches cover button clicks, user info updates that
 * redraw the VIP or free traffic panels and reselect the node, crowding data, widget-driven
 * disconnects and favorite changes. They read and write shared state on the fragment and
 * NodesManager, so pairing a classId with the wrong source can make the non-null casts fail with a
 * ClassCastException.
 */
internal class HomeFragmentLambda0(private val fragment: HomeFragment, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Ids outside 0 to 11 fall to the else branch, which treats the argument as a View and
        // opens the recharge center.
        when(classId) {
            11 -> {
                val view = it as View
                NodesManager.refreshNodes()
            }
            10 -> {
                val view = it as View
                val supportContext = fragment.getSupportContext()
                _Bitmaps.launch(
                    supportContext,
                    InviteFriendsActivity::class.java,
                    Intent(supportContext, InviteFriendsActivity::class.java)
                )
            }
            9 -> {
                val view = it as View
                val supportContext = fragment.getSupportContext()
                _Bitmaps.launch(
                    supportContext,
                    LogsActivity::class.java,
                    Intent(supportContext, LogsActivity::class.java)
                )
            }
            // Passes true to onConnectButtonClick; HomeFragment decides what that flag means.
            8 -> {
                val view = it as View
                fragment.onConnectButtonClick(true)
            }
            7 -> {
                val view = it as View
                // Looks up the bandwidth entry for the selected node's host so the analytics event
                // can carry its status as load_level. A missing map, host or entry simply records
                // null.
                val detail = NodesManager.getBandWidthData()?.get(fragment.currentSelectVpnNode?.host)
                FLog.event(
                    "homepage_click",
                    hashMapOf(Pair("button", "go_premium"), "load_level" to detail?.status)
                )
                val supportContext = fragment.getSupportContext()
                val intent = Intent(supportContext, ProductListActivity::class.java)
                intent.putExtra("from_page", "homepage")
                _Bitmaps.launch(supportContext, ProductListActivity::class.java, intent)
            }
            6 -> {
                val view = it as View
                // Tab index and source are written before the event is posted, so any observer
                // reading these shared fields sees tab 1 and the node card origin.
                SelectTabEvent.tabIndex = 1
                NodeListFragment.FROM = "homepage_node_card"
                LiveDataBus.getLiveData(SelectTabEvent::class.java).postValue(SelectTabEvent.INSTANCE)
                val detail = NodesManager.getBandWidthData()?.get(fragment.currentSelectVpnNode?.host)
                FLog.event(
                    "homepage_click",
                    hashMapOf(Pair("button", "node_card"), "load_level" to detail?.status)
                )
            }
            5 -> {
                val it = it as UserInfo?
                val currentSelectVpnNode = NodesManager._selectedVpnNode
                // After a user info change, only a free-trial selection is pushed back into the
                // fragment; other selections stay as they are.
                if (currentSelectVpnNode != null && currentSelectVpnNode.isFreeTrail()) {
                    fragment.updateSelectedVpnNode(currentSelectVpnNode)
                }
            }
            4 -> {
                // The map is passed on unchecked, and setCrowdedInfo decides what its keys mean.
                val it = it as Map<String, Any?>
                fragment.setCrowdedInfo(it)
            }
            3 -> {
                val it = it as String?
                if (fragment.mViewModel.homeActionFromWidget == "disconnect") {
                    if (VpnClientEngine.isVPNActive()) {
                        VpnClientEngine.disconnect()
                    }
                }
            }
            2 -> {
                // Any user info change, null included, reapplies the current selection from
                // NodesManager.
                val it = it as UserInfo?
                fragment.updateSelectedVpnNode(NodesManager._selectedVpnNode)
            }
            1 -> {
                val it = it as UserInfo?
                if (it != null) {
                    // VIP users get the speed panel and others the VIP panel. updateSpeedText
                    // draws speeds only while clSpeed is visible.
                    if (it.isVip) {
                        fragment.binding.clSpeed.visibility = View.VISIBLE
                        fragment.binding.clVip.visibility = View.GONE
                    } else {
                        fragment.binding.clSpeed.visibility = View.GONE
                        fragment.binding.clVip.visibility = View.VISIBLE
                    }
                    // For VIP users the label keeps its colon, and the amount reads unlimited in
                    // normal weight with the shader on. The free description icon is hidden.
                    if (it.isVip) {
                        fragment.binding.tvFreeTrafficDetails.text =
                            fragment.getString(R.string.home_today_remaining_flow)
                        val tvTrafficData = fragment.binding.tvTrafficData
                        tvTrafficData.setTypeface(null, Typeface.NORMAL)
                        tvTrafficData.enableShader(true)
                        tvTrafficData.text = " " + fragment.getString(R.string.report_data_unlimited)
                        fragment.binding.ivFreeDsc.visibility = View.GONE
                    } else {
                        // For free users, flowByte is formatted by toByteString and shown bold
                        // without the shader, the colon is stripped from the label, and the icon
                        // is shown.
                        val traffic_size = it.flowByte.toByteString()
                        fragment.binding.tvFreeTrafficDetails.text =
                            fragment.getString(R.string.home_today_remaining_flow).replace(":", "")
                        val tvTrafficData = fragment.binding.tvTrafficData
                        tvTrafficData.setTypeface(null, Typeface.BOLD)
                        tvTrafficData.enableShader(false)
                        tvTrafficData.text = traffic_size
                        fragment.binding.ivFreeDsc.visibility = View.VISIBLE
                    }
                    return
                }
                // A null user leaves both panels untouched.
                return
            }
            0 -> {
                val it = it as FavoriteVpnNodeEvent
                // The node comes from FavoriteVpnNodeEvent's shared field rather than the cast
                // argument. It updates the UI only when it equals the node currently shown.
                val vpnNode = FavoriteVpnNodeEvent.vpnNode
                if (vpnNode != null && fragment.currentSelectVpnNode == vpnNode) {
                    fragment.currentSelectVpnNode?.favorite = vpnNode.favorite
                    fragment.binding.nodeView.setFavorite(vpnNode.favorite)
                }
            }
            else -> {
                val view = it as View
                Launch.skipRechargeCenterActivity(fragment.requireContext())
            }
        }
    }
}
