package com.proxy.valvoria

import com.jalnedor.common.cache.CommonCache
import com.proxy.valvoria.util.ConnectVpnNodesWrapper
import com.proxy.valvoria.util.NodesManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.ServerListScreens.connectedTo
import testsupport.ServerListScreens.openServerList
import testsupport.ServerListScreens.page
import testsupport.ServerListScreens.passUntil
import testsupport.ServerListScreens.rows

/** The Recent tab. In a class of its own: it connects. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ServerListRecentTest {

    @Test
    fun nodesConnectedToShowInTheRecentTabAtMostSix() {
        val (home, _) = openServerList(protocol = -1)
        // Seven nodes of all three protocols: the first connection, then a new choice each time.
        val ids = listOf(1, 2, 3, 5, 6, 7, 8)
        val nodes = ids.map { id -> CommonCache.totalList!!.single { it.app_node_id == id } }
        // A person chooses the next node once the app has recorded the connection as recent.
        fun recorded(id: Int) = connectedTo(id) && NodesManager.getRecentNodeIds().firstOrNull()?.app_node_id == id
        NodesManager.selectedVpnNode = nodes.first()
        ConnectVpnNodesWrapper.tryConnectVpn(nodes.first())
        passUntil("${nodes.first().title} connected and recorded") { recorded(ids.first()) }
        for (node in nodes.drop(1)) {
            NodesManager.selectedVpnNode = node
            passUntil("${node.title} connected and recorded") { recorded(node.app_node_id) }
        }

        val recent = page(home, 2)
        val lastSix = nodes.drop(1).map { it.title }.toSet()
        passUntil("the last six in the Recent tab") { rows(recent).map { it.title }.toSet() == lastSix }
        assertEquals(6, rows(recent).size)
    }
}
