/*
 * Checks that when the first server-list load fails, the All page shows its error panel with a
 * retry button, and that the retry fills the list with pings and hides the panel once
 * TestServer.fresh() has run. The store is cleared and no server is started before Home opens, so
 * the first load has to end in RefreshState.Failed. The test waits for that published result
 * first, then for the panel.
 */
package com.proxy.valvoria

import androidx.core.view.isVisible
import com.jalnedor.common.cache.getGlobalKV
import com.proxy.valvoria.util.NodesManager
import com.proxy.valvoria.util.RefreshState
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.ServerListScreens.openHomeTab
import testsupport.ServerListScreens.page
import testsupport.ServerListScreens.passUntil
import testsupport.ServerListScreens.showsPings
import testsupport.ServerListScreens.startHome
import testsupport.ServerListScreens.tap
import testsupport.TestServer

/** The server list while the server is down. In a class of its own: no server runs at first. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ServerListOfflineTest {

    @Test
    fun whenTheServerIsDownTheErrorPanelShowsAndItsRetryLoadsTheList() {
        MMKV.defaultMMKV().clearAll()
        val home = startHome()
        openHomeTab(home, 1)
        val all = page(home, 0)
        passUntil("the failed load") { NodesManager.refreshListRes.replayCache.firstOrNull() == RefreshState.Failed }
        passUntil("the error panel") { all.binding.llError.isVisible }
        assertTrue(all.binding.tvRetry.isVisible)

        // The server is back; the panel's retry loads the list.
        TestServer.fresh()
        // Stores protocol 0 before the retry, so the reloaded list is filtered by the value that
        // the OpenVPN choice writes.
        getGlobalKV().putInt("key_protocol", 0)
        tap(all.binding.tvRetry)
        passUntil("the list with its pings") { showsPings(all) }
        assertFalse(all.binding.llError.isVisible)
    }
}
