/*
 * Robolectric tests of Home's server list tab against the stub server, on a tall screen that the
 * class's qualifiers set. openServerList opens the list for a given protocol, and the tests find
 * rows by title and wait for changes with passUntil. The tests cover sorting by ping, the Fastest
 * and Free trial tags, refresh, favourites kept in both the server and the local database, and the
 * multi-hop card, which opens the multi-hop list. tearDown closes screens so they do not keep
 * receiving shared flows in the next test.
 */
package com.proxy.valvoria

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jalnedor.common.data.db.AppDatabase
import com.jalnedor.common.net.ApiManager
import com.proxy.valvoria.feature.vpn.MultiNodeListActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AccountScreens.closeAll
import testsupport.AccountScreens.start
import testsupport.ServerListScreens.openServerList
import testsupport.ServerListScreens.page
import testsupport.ServerListScreens.pass
import testsupport.ServerListScreens.passUntil
import testsupport.ServerListScreens.rowView
import testsupport.ServerListScreens.rows
import testsupport.ServerListScreens.showsPings
import testsupport.ServerListScreens.tap
import testsupport.ServerListScreens.texts
import testsupport.TestServer

/**
 * The server list tab: loading, pinging, favourites and the multi-hop card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ServerListJobsTest {

    /**
     * Read on each use, so calls go through the current ApiManager instance.
     */
    private val api get() = ApiManager.getInstance.singleApiService

    /** Screens left open would go on hearing the app's shared flows in the next test. */
    @After
    fun tearDown() = closeAll()

    @Test
    fun listLoadsForTheChosenProtocolWithTheSmartNodeSortedByPingAndTagged() {
        // Trojan: the Clash health check times the nodes.
        val (_, all) = openServerList(protocol = 4)
        // The weighted nodes come after the others whatever their pings.
        passUntil("the list sorted by ping") {
            // Sorting is done once the first row has the lowest ping among the plain rows: those
            // that are not smart, not multi-hop and have no positive weight.
            rows(all).first().pingTime == rows(all).filter { !it.isSmartNode() && !it.isMultiHop() && (it.weight ?: 0) <= 0 }.minOf { it.pingTime }
        }
        val nodes = rows(all)
        // The unweighted nodes, the multi-hop card, then the weighted ones (the smart node's is 1000).
        assertEquals(setOf("USA-03", "Japan-01"), nodes.take(2).map { it.title }.toSet())
        assertTrue(nodes[2].isMultiHop())
        assertEquals(listOf("Smart Node", "UAE-01"), nodes.drop(3).map { it.title })

        val usa = rowView(all, "USA-03")
        // The row's texts are the failure message, so a missing tag shows what the row did
        // contain.
        assertTrue(texts(usa).toString(), "Fastest" in texts(usa))
        val japan = rowView(all, "Japan-01")
        assertTrue(texts(japan).toString(), "Free trial" in texts(japan))
    }

    @Test
    fun refreshLoadsAndPingsAgain() {
        val (home, all) = openServerList(protocol = 1)
        val before = rows(all).filter { !it.isSmartNode() }
        // Counts node list requests before the tap, so the wait below can see a new one.
        val requests = TestServer.server.log().count { it.startsWith("GET /api/v2/node/list") }

        val refresh = home.findViewById<LottieAnimationView>(R.id.ivRefresh)
        tap(refresh)
        passUntil("a new list") { TestServer.server.log().count { it.startsWith("GET /api/v2/node/list") } > requests }
        // No row object from before is left, by identity, and pings are shown, so the rows were
        // rebuilt and pinged again.
        passUntil("new pings") { rows(all).none { n -> before.any { it === n } } && showsPings(all) }
        // The refresh animation must stop resting on frame 60.
        passUntil("the refresh icon to rest") { !refresh.isAnimating && refresh.frame == 60 }
    }

    @Test
    fun favouriteThenUnfavouriteANode() {
        val (home, all) = openServerList(protocol = 0)
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).vpnNodeDao()
        // Asks the server for a fresh list and reads node 1's favourite flag.
        fun serverSays() = runBlocking { api.getVpnNodeList() }.data!!.nodes!!.single { it.app_node_id == 1 }.favorite
        // Reads node 1's favourite flag straight from the local database.
        fun databaseSays() = runBlocking { dao.getVpnNodes() }.single { it.app_node_id == 1 }.favorite

        tap(rowView(all, "USA-01").findViewById(R.id.ivCollect))
        // Both stores must agree before the icon and the favourites tab are checked.
        passUntil("the favourite on the server and in the database") { serverSays() && databaseSays() }
        assertTrue(rowView(all, "USA-01").findViewById<View>(R.id.ivCollect).isSelected)
        // Page 1 is the favourites tab.
        val favourites = page(home, 1)
        assertEquals(listOf("USA-01"), rows(favourites).map { it.title })

        tap(rowView(favourites, "USA-01").findViewById(R.id.ivCollect))
        passUntil("the favourite gone from the server and the database") { !serverSays() && !databaseSays() }
        passUntil("an empty favourite tab") { rows(favourites).isEmpty() }
        // With no favourites left, the tab shows its empty panel.
        assertTrue(favourites.binding.llError.visibility == View.VISIBLE)
    }

    @Test
    fun multiHopCardOpensTheMultiHopListOfTheProtocol() {
        // Protocol -1 is passed here so the list shows the multi-hop card.
        val (home, all) = openServerList(protocol = -1)
        // The first view with id cv in the list is taken as the card.
        val card = all.binding.recyclerView.findViewById<View>(R.id.cv)
        tap(card)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(MultiNodeListActivity::class.java.name, intent.component!!.className)
        // Starts the multi-hop screen with the intent that the card fired.
        val multi = start(MultiNodeListActivity::class.java, intent)
        val list = multi.findViewById<RecyclerView>(R.id.recyclerView)
        // The multi-hop list holds exactly one row.
        passUntil("the multi-hop row") { list.adapter?.itemCount == 1 }
        assertTrue(texts(list).toString(), "USA-coli" in texts(list))
    }
}
