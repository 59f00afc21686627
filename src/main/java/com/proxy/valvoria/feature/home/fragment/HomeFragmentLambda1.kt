/*
 * Dispatches the home screen's no-argument callbacks, with classId choosing the action on each
 * call. The actions cover showing or hiding the error overlay and clicking the connect button
 * directly or behind a view check. Others stop report collection and then check rejected reports,
 * open the product list from the trial-end popup, finish a connection and toggle the selected
 * node's favorite.
 */
package com.proxy.valvoria.feature.home.fragment

import android.content.Intent
import android.view.View

import coil.util._Bitmaps

import com.jalnedor.common.cache.ReportDataCollector
import com.jalnedor.common.log.dataevent.FLog
import com.proxy.valvoria.feature.product.ProductListActivity

internal class HomeFragmentLambda1(private val fragment: HomeFragment, private val classId: Int) : () -> Unit {
    override fun invoke() {
        when(classId) {
            6 -> fragment.binding.flError.visibility = View.VISIBLE
            5 -> fragment.binding.ivConnect.performClick()
            // A detached fragment has no context, so in that case nothing is stopped.
            4 -> fragment.context?.let { context ->
                ReportDataCollector.stop {
                    ReportDataCollector.checkAndReportRejected(context)
                }
            }
            3 -> {
                val context = fragment.requireContext()
                val intent = Intent(context, ProductListActivity::class.java)
                intent.putExtra("from_page", "homepage")
                _Bitmaps.launch(context, ProductListActivity::class.java, intent)
                FLog.event("trail_end_popup_click", hashMapOf(Pair("button", "Go")))
            }
            2 -> {
                // Only click the connect button while the view still exists
                val lambda = HomeFragmentLambda1(fragment, 5)
                // The isDestroyView check keeps the click from reaching a binding whose view has
                // been destroyed.
                if (!fragment.isDestroyView) {
                    lambda()
                }
            }
            1 -> fragment.doOnConnected()
            0 -> {
                val currentSelectVpnNode = fragment.currentSelectVpnNode
                if (currentSelectVpnNode != null) {
                    // The favorite icon is redrawn from the node's favorite value once
                    // favoriteNode calls back.
                    fragment.mVpnListViewModel.favoriteNode(currentSelectVpnNode) {
                        fragment.binding.nodeView.setFavorite(currentSelectVpnNode.favorite)
                    }
                }
            }
            else -> fragment.binding.flError.visibility = View.GONE
        }
    }
}
