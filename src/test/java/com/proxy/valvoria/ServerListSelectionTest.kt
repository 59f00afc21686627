/*
 * Taps USA-01 in the All page, waits for Home to show it, and connects through Home's connect
 * area. Then, while still connected, it taps UK-01 from the list and expects a reconnect to node
 * 7, with both Home and NodesManager.selectedVpnNode on UK-01. Each step is awaited with passUntil
 * rather than asserted at once.
 */
package com.proxy.valvoria

import com.proxy.valvoria.util.NodesManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService
import testsupport.ServerListScreens.connectedTo
import testsupport.ServerListScreens.homeFragment
import testsupport.ServerListScreens.openHomeTab
import testsupport.ServerListScreens.openServerList
import testsupport.ServerListScreens.page
import testsupport.ServerListScreens.passUntil
import testsupport.ServerListScreens.rowView
import testsupport.ServerListScreens.tap

/** Choosing a node in the server list. In a class of its own: it connects. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ServerListSelectionTest {

    @Test
    fun tappingANodeSelectsItAndShowsHomeWhereAnotherChoiceWhileConnectedReconnects() {
        val (home, all) = openServerList(protocol = 0)
        tap(rowView(all, "USA-01"))
        passUntil("Home showing USA-01") {
            !homeFragment(home).isHidden && homeFragment(home).binding.nodeView.mBinding.tvTitle.text.toString() == "USA-01"
        }
        // The system's VPN consent was given earlier.
        ShadowVpnService.setPrepareResult(null)
        tap(homeFragment(home).binding.clConnectState)
        // The ids follow the served list: 1 is the USA-01 row tapped above, and 7 is UK-01, as the
        // final check on selectedVpnNode confirms.
        passUntil("connected to USA-01") { connectedTo(1) }

        // Tapping a row leaves the list for Home, so the server list tab has to be opened again
        // before the second choice.
        openHomeTab(home, 1)
        tap(rowView(page(home, 0), "UK-01"))
        passUntil("reconnected to UK-01") { connectedTo(7) }
        passUntil("Home showing UK-01") {
            !homeFragment(home).isHidden && homeFragment(home).binding.nodeView.mBinding.tvTitle.text.toString() == "UK-01"
        }
        assertEquals(7, NodesManager.selectedVpnNode?.app_node_id)
    }
}
