package com.proxy.valvoria.feature.home.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.data.db.AppDatabase
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.vpn.VpnClientEngine
import com.jalnedor.common.vpn.VpnState
import com.jalnedor.common.vpn.VpnStatus
import com.proxy.valvoria.R
import com.proxy.valvoria.feature.home.HomeActivity
import com.proxy.valvoria.feature.home.fragment.vpn.VpnNodeListAdapter
import com.proxy.valvoria.feature.home.fragment.vpn.VpnNodeListFragment
import com.proxy.valvoria.util.NodesManager
import com.proxy.valvoria.util.PingState
import com.proxy.valvoria.util.RefreshState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import testsupport.TestServer
import java.util.concurrent.TimeUnit

/**
 * The server list tab: the list from the stand-in server, favourites, selection and the Home card.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NodeListTest {

    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        TestServer.fresh()
        getGlobalKV().putBoolean("key_is_first_install", false)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        until(20_000, "the node list and its pings") {
            NodesManager.refreshListRes.replayCache.firstOrNull() == RefreshState.Success &&
                NodesManager.pingStateFlow.replayCache.firstOrNull() == PingState.PingEnd
        }
        home.findViewById<TabLayout>(R.id.tab_group).getTabAt(1)!!.select()
        pass(300)
        layout()
    }

    private fun pass(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    private fun until(timeoutMs: Long, what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            pass(50)
        }
    }

    /** Taps are debounced by 800 ms of the device clock, which starts near zero here. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        view.performClick()
    }

    private fun layout() {
        val root = home.window.decorView
        repeat(2) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun page(category: Int): VpnNodeListFragment {
        val nodes = home.supportFragmentManager.fragments.filterIsInstance<NodeListFragment>().single()
        return nodes.childFragmentManager.fragments.filterIsInstance<VpnNodeListFragment>()
            .single { it.arguments?.getInt("category") == category }
    }

    private fun rows(category: Int): RecyclerView = page(category).requireView().findViewById(R.id.recyclerView)

    private fun rowTitled(title: String): View {
        val list = rows(0)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvTitle)?.text == title }
    }

    @Test
    fun theListComesFromTheServerForTheProtocolWithTheSmartNode() {
        val shown = (rows(0).adapter as VpnNodeListAdapter).dataList
        val protocol = CommonCache.getSelectedProtocolTransAuto()
        assertTrue(shown.any { it.isSmartNode() })
        assertTrue(shown.any { it.isMultiHop() })
        assertTrue(shown.filter { !it.isSmartNode() && !it.isMultiHop() }.all { it.isSupportProtocol(protocol) })
        assertEquals(CommonCache.totalList!!.count { !it.isMultiHop() && it.isSupportProtocol(protocol) } + 1, shown.size)
    }

    @Test
    fun aFavouriteIsRecordedAndShownInTheFavouriteTab() {
        val node = (rows(0).adapter as VpnNodeListAdapter).dataList
            .first { !it.isSmartNode() && !it.isMultiHop() }
        assertFalse(node.favorite)
        tap(rowTitled(node.title).findViewById(R.id.ivCollect))
        until(10_000, "the favourite") { NodesManager.assembleFavoriteNode().contains(node) }
        until(10_000, "the database") { stored(node)?.favorite == true }
        val nodes = home.supportFragmentManager.fragments.filterIsInstance<NodeListFragment>().single()
        nodes.requireView().findViewById<ViewPager2>(R.id.viewPager2).currentItem = 1
        layout()
        until(5_000, "the Favourite tab") {
            (page(1).requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as VpnNodeListAdapter)
                .dataList.map { it.app_node_id } == listOf(node.app_node_id)
        }

        // The server keeps it: a reload marks the node as a favourite.
        NodesManager.refreshNodes()
        until(10_000, "the reload") { CommonCache.totalList!!.first { it.app_node_id == node.app_node_id }.favorite }

        // And the star again takes it back.
        val again = CommonCache.totalList!!.first { it.app_node_id == node.app_node_id }
        page(0).mViewModel.favoriteNode(again) {}
        until(10_000, "the unfavourite") { stored(again)?.favorite == false && !again.favorite }
        NodesManager.refreshNodes()
        pass(300)
        until(10_000, "the reload") { NodesManager.refreshListRes.replayCache.firstOrNull() == RefreshState.Success }
        assertFalse(CommonCache.totalList!!.first { it.app_node_id == node.app_node_id }.favorite)
    }

    @Test
    fun tappingANodeSelectsItAndHomeShowsIt() {
        // The engine at rest: nothing connected.
        VpnClientEngine.emitVpnStatus(VpnStatus(VpnState.Disconnected, null))
        until(5_000, "the engine's state") { VpnClientEngine.getCurVpnStatus().event == VpnState.Disconnected }
        val node = (rows(0).adapter as VpnNodeListAdapter).dataList
            .first { !it.isSmartNode() && !it.isMultiHop() && !it.isVipNode() }
        tap(rowTitled(node.title).findViewById(R.id.nodeView))
        until(5_000, "the selection") { NodesManager.selectedVpnNode?.app_node_id == node.app_node_id }
        until(5_000, "the Home tab") { home.findViewById<TabLayout>(R.id.tab_group).selectedTabPosition == 0 }
        pass(500)
        val main = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        until(5_000, "the Home card") { main.currentSelectVpnNode?.app_node_id == node.app_node_id }
        assertEquals(node.title, main.requireView().findViewById<View>(R.id.nodeView).findViewById<TextView>(R.id.tvTitle).text)
    }

    private fun stored(node: VpnNode): VpnNode? = runBlocking {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).vpnNodeDao().getVpnNodeByAppNodeId(node.app_node_id)
    }
}
