package testsupport

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.vpn.VpnClientEngine
import com.jalnedor.common.vpn.VpnState
import com.proxy.valvoria.R
import com.proxy.valvoria.feature.home.HomeActivity
import com.proxy.valvoria.feature.home.fragment.HomeFragment
import com.proxy.valvoria.feature.home.fragment.NodeListFragment
import com.proxy.valvoria.feature.home.fragment.vpn.VpnNodeListAdapter
import com.proxy.valvoria.feature.home.fragment.vpn.VpnNodeListFragment

/**
 * Home and its server list tab, driven as a person would: time passes on the main looper while
 * the server and the pings answer on their own threads.
 */
object ServerListScreens {

    /** Lets [ms] of app time pass, in steps of [step] ms. */
    fun pass(ms: Long = 100, step: Long = 50) = AccountScreens.pass(ms, step)

    /** Passes time until [done] holds (at most [timeoutMs] of real time). */
    fun passUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) =
        waitUntil(what, timeoutMs, { pass(50) }, { "the server's last lines: $lastLines" }, done)

    private val lastLines get() = if (serverStarted) TestServer.server.log().takeLast(8) else "(not started)"

    private var serverStarted = false

    private var lastTap = 0L

    /**
     * Taps [view] once the app's 800 ms debounce windows are over: the views' (app time) and the
     * node rows' (real time).
     */
    fun tap(view: View) {
        pass(900)
        Thread.sleep((lastTap + 850 - System.currentTimeMillis()).coerceAtLeast(0))
        view.performClick()
        lastTap = System.currentTimeMillis()
        pass()
    }

    /**
     * Home with its server list tab open, once every node of the list of all nodes shows its
     * ping; [protocol] is the one chosen earlier in Settings (-1 automatic).
     */
    fun openServerList(protocol: Int): Pair<HomeActivity, VpnNodeListFragment> {
        TestServer.fresh()
        serverStarted = true
        getGlobalKV().putInt("key_protocol", protocol)
        val home = startHome()
        // Home has the user (which the nodes' tags depend on) before the list is opened.
        passUntil("the user") { PreferenceSettings.getUserInfo() != null }
        openHomeTab(home, 1)
        val all = page(home, 0)
        passUntil("the list with its pings") { showsPings(all) }
        return home to all
    }

    /** A real round trip time, not the "not pinged" or "failed" marks. */
    fun pinged(node: VpnNode) = node.pingTime > 0 && node.pingTime < 3000

    /** Every node of the page has a real ping, and its row shows it. */
    fun showsPings(page: VpnNodeListFragment): Boolean {
        val nodes = rows(page).filter { !it.isSmartNode() && !it.isMultiHop() }
        return nodes.isNotEmpty() && nodes.all(::pinged) &&
            nodes.all { node -> texts(rowView(page, node.title)).any { it.matches(Regex("\\d+ ms")) } }
    }

    /** The engine is connected, on the node the server last connected the user to. */
    fun connectedTo(nodeId: Int) = VpnClientEngine.getCurVpnStatus().event == VpnState.Connected &&
        TestServer.server.log().lastOrNull { it.startsWith("connect: ") }?.contains(" node $nodeId ") == true

    fun startHome(): HomeActivity = AccountScreens.start(HomeActivity::class.java)

    /** Home's own tabs: 0 Home, 1 servers, 2 settings, 3 account. */
    fun openHomeTab(home: HomeActivity, index: Int) {
        home.binding.tabGroup.getTabAt(index)!!.view.performClick()
        pass()
    }

    fun homeFragment(home: HomeActivity): HomeFragment =
        home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    fun nodeList(home: HomeActivity): NodeListFragment =
        home.supportFragmentManager.fragments.filterIsInstance<NodeListFragment>().single()

    /** Shows the server list's tab [category] (0 all, 1 favourites, 2 recent) and returns its page. */
    fun page(home: HomeActivity, category: Int): VpnNodeListFragment {
        val list = nodeList(home)
        list.binding.tabGroup.getTabAt(category)!!.view.performClick()
        val name = arrayOf("All", "Favourite", "recent")[category]
        var page: VpnNodeListFragment? = null
        passUntil("the page of tab $name") {
            page = list.childFragmentManager.fragments.filterIsInstance<VpnNodeListFragment>()
                .firstOrNull { it.curTabName == name && it.isResumed }
            page != null
        }
        return page!!
    }

    /** The nodes a page shows, in order. */
    fun rows(page: VpnNodeListFragment): List<VpnNode> =
        (page.binding.recyclerView.adapter as VpnNodeListAdapter).dataList

    /** The card of the page's row whose title is [title] (it must be on screen). */
    fun rowView(page: VpnNodeListFragment, title: String): View {
        val recycler: RecyclerView = page.binding.recyclerView
        recycler.measure(
            View.MeasureSpec.makeMeasureSpec(recycler.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(recycler.height, View.MeasureSpec.EXACTLY)
        )
        recycler.layout(recycler.left, recycler.top, recycler.right, recycler.bottom)
        val row = recycler.children.firstOrNull {
            it.findViewById<TextView>(R.id.tvTitle)?.text?.toString()?.startsWith(title) == true
        } ?: error("no row $title on screen among ${rows(page).map { it.title }}")
        // The card that takes the taps.
        return row.findViewById(R.id.nodeView) ?: row.findViewById(R.id.smartView) ?: row
    }

    /** The texts of the visible TextViews under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }
}
