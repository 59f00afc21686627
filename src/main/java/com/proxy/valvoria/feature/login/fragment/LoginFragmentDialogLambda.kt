/*
 * Implements a two-argument callback whose behaviour is chosen by tagId, so one class can serve
 * two different callers. Tag 0 treats the first argument as a login failure count on a
 * LoginFragment and, from three failures on, shows that fragment's forget-password dialog, as the
 * inline callback in LoginFragment does. Any other tag treats the arguments as a node and a page
 * position on a VpnNodeListFragment, toggles the node's favourite state and logs the tap.
 */
package com.proxy.valvoria.feature.login.fragment

import android.content.Intent
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.data.db.getEventLogPing
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.ui.BaseFragment
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.dialog.ConfirmData
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.extension.VpnNodeAction
import com.proxy.valvoria.feature.home.fragment.NodeListFragment
import com.proxy.valvoria.feature.home.fragment.vpn.VpnNodeListFragment
import com.proxy.valvoria.feature.login.forgetpwd.ForgetPwdActivity
import com.proxy.valvoria.feature.router.Launch
import com.proxy.valvoria.util.NodesManager

/**
 * The fragment passed in must match tagId, LoginFragment for 0 and VpnNodeListFragment otherwise,
 * or the casts in invoke throw ClassCastException.
 */
class LoginFragmentDialogLambda constructor(
    private val fragment: BaseFragment<*>,
    private val tagId: Int
) : Function2<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) {
        when (tagId) {
            0 -> {
                val fragment0: LoginFragment = fragment as LoginFragment
                // p1 must be an Int here, and p2 is not read in this branch.
                val count: Int = p1 as Int
                if (count >= 3) {
                    if (fragment0.forgetPwdDialog == null) {
                        fragment0.forgetPwdDialog = ConfirmDialog(
                            fragment0.requireContext(),
                            ConfirmData(
                                subtitleResId = R.string.dialog_is_forget_pwd,
                                rightBtnResId = R.string.dialog_is_forget_pwd_yes
                            )
                        )
                    }
                    fragment0.forgetPwdDialog?.onConfirm = {
                        val intent0 = Intent()
                        Launch.skip(intent0, ForgetPwdActivity::class.java)
                    }
                    fragment0.forgetPwdDialog?.show()
                }
            }

            else -> {
                val fragment1: VpnNodeListFragment = fragment as VpnNodeListFragment
                val node: VpnNode = p1 as VpnNode
                // The casts throw ClassCastException unless p1 is a VpnNode and p2 is an Int.
                val pagePosition: Int = p2 as Int
                // favoriteNode flips node.favorite in a posted block, then the callback tells the
                // lists and Home. The next line reads node.favorite right after favoriteNode
                // returns, before that block runs, so it is the state before the tap.
                fragment1.mViewModel.favoriteNode(node) { VpnNodeAction(node, 0).invoke() }
                // Because node.favorite still holds the pre-tap state, tapping a favourite node
                // logs collect_cancel with is_collected 1.
                val action = if (node.favorite) "collect_cancel" else "collect"
                // The tags become a bracketed string, for example "[Fastest, Nearest]" when the
                // node is both, or "[]" when it is neither.
                val list = mutableListOf<String>()
                if (NodesManager.valvoRiaId == node.app_node_id) {
                    list.add("Fastest")
                }
                if (NodesManager.nearestNodeId == node.app_node_id) {
                    list.add("Nearest")
                }
                // This is null when there is no bandwidth data or no entry for this host, and it
                // is then logged as null.
                val loadLevel = NodesManager.getBandWidthData()?.get(node.host)?.status
                FLog.event(
                    "node_page_click",
                    hashMapOf(
                        "from" to NodeListFragment.FROM,
                        "tab" to fragment1.curTabName,
                        "button" to action,
                        "node_name" to node.title,
                        "node_id" to node.app_node_id,
                        "network_latency" to node.getEventLogPing(),
                        "is_collected" to if (node.favorite) 1 else 0,
                        "tag" to list.toString(),
                        "load_level" to loadLevel
                    )
                )
            }
        }
    }

}
