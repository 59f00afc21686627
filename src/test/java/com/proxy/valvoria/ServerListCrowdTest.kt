package com.proxy.valvoria

import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.ServerListScreens.openHomeTab
import testsupport.ServerListScreens.openServerList
import testsupport.ServerListScreens.page
import testsupport.ServerListScreens.pass
import testsupport.ServerListScreens.passUntil
import testsupport.TestServer

/**
 * The crowd level of the server list. In a class of its own: the poll's 30 s period is counted
 * from the last poll, which a JVM keeps across tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ServerListCrowdTest {

    @Test
    fun crowdLevelShowsFromTheBandwidthStatusWhileTheTabIsVisible() {
        val (home, _) = openServerList(protocol = 0)
        fun polls() = TestServer.server.log().count { it.startsWith("POST /api/v2/node/bandwidth/status -> 200") }
        // Half a minute on another tab (which stops the poll), then back on the list.
        openHomeTab(home, 2)
        val before = polls()
        pass(31_000, step = 1000)
        openHomeTab(home, 1)
        val all = page(home, 0)
        passUntil("a poll") { polls() > before }
        passUntil("the crowd level on the rows") {
            all.binding.recyclerView.findViewById<View>(R.id.ivCrowdedStatus)?.visibility == View.VISIBLE
        }
    }
}
