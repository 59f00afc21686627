/*
 * Exercises AppDataDao against the database that DatabaseModule provides, with Robolectric's
 * Application as the Context. setUp empties every table and gets a new DAO before each test, so
 * each test starts from zero rows. The tests cover VPN nodes with their labels, favourite flag and
 * ping, ping records keyed by host and protocol, split-tunnel apps and URLs separated by
 * bypassType, and traffic samples.
 */
package com.jalnedor.common.data.db

import com.jalnedor.common.data.db.di.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's database as DatabaseModule builds it, through AppDataDao.
 */
@RunWith(RobolectricTestRunner::class)
class AppDataDaoTest {

    /**
     * Rebuilt in every setUp from the provided database.
     */
    private lateinit var dao: AppDataDao

    @Before
    fun setUp() {
        val module = DatabaseModule()
        val database = module.provideAppDatabase(RuntimeEnvironment.getApplication())
        // Runs before any test writes, so rows from an earlier test cannot change the counts and
        // orders asserted here.
        database.clearAllTables()
        dao = module.provideVpnNodeDao(database)
    }

    @Test
    fun vpnNodesAreStoredWithFavouriteAndPing() = runBlocking {
        // The label list is saved as part of the node and read back with size 1, so the list must
        // survive the round trip through its column.
        val labels = listOf(NodeLabels(label_name_en = "Fast", type = "speed"))
        // Inserted in the order 11, 10, 12 on purpose.
        dao.insertVpnNodes(
            listOf(
                VpnNode(web_id = 2, app_node_id = 11, title = "B", protocols = "1", labels = labels),
                VpnNode(web_id = 1, app_node_id = 10, title = "A", protocols = "0", favorite = true),
                VpnNode(web_id = 3, app_node_id = 12, title = "M", multi_hop = 1),
            )
        )
        // The read order 10, 11, 12 differs from the insert order, so the query's ordering is
        // checked. Here web_id and app_node_id rise together, so this does not show which one it
        // sorts by.
        assertEquals(listOf(10, 11, 12), dao.getVpnNodes().map { it.app_node_id })
        assertTrue(dao.getVpnNodeByAppNodeId(10)!!.favorite)
        assertEquals(1, dao.getVpnNodeByAppNodeId(11)!!.labels!!.size)

        // reverseFavorite only flips the in-memory object from false to true; updateNode is what
        // writes it back.
        val node = dao.getVpnNodeByAppNodeId(11)!!.apply { reverseFavorite() }
        dao.updateNode(node)
        assertTrue(dao.getVpnNodeByAppNodeId(11)!!.favorite)

        // Sets only the ping of node 11. A delta of 0.0 requires the stored double to match
        // exactly.
        dao.updateNodePingTime(11, 42.5)
        assertEquals(42.5, dao.getVpnNodeByAppNodeId(11)!!.pingTime, 0.0)

        // Node 12 is the only one inserted with multi_hop = 1.
        assertEquals(listOf(12), dao.getMultiHopVpnNodes().map { it.app_node_id })
        dao.deleteAllNodes()
        assertTrue(dao.getVpnNodes().isEmpty())
    }

    @Test
    fun recentNodeIsFoundByItsId() = runBlocking {
        dao.insertVpnNodes(listOf(VpnNode(web_id = 1, app_node_id = 7, title = "Recent")))
        // RecentVpnNode carries only an app_node_id, and its node is looked up in the main node
        // table.
        val recent = RecentVpnNode(7)
        assertEquals("Recent", dao.getVpnNodeByAppNodeId(recent.app_node_id)!!.title)
        // An unknown id gives null rather than throwing.
        assertNull(dao.getVpnNodeByAppNodeId(8))
    }

    @Test
    fun pingRecordsReplaceOnTheSameHostAndProtocol() = runBlocking {
        // Worked case: rows (.1, "1") and (.1, "0") are inserted, then (.1, "1") again with 30.0.
        // That leaves 2 rows, and the first one now holds 30.0.
        dao.insertPing(PingRecord("10.0.0.1", "1", 80.0))
        dao.insertPing(PingRecord("10.0.0.1", "0", 90.0))
        // Same primary key (host, protocol): the conflict strategy replaces the row.
        dao.insertPing(PingRecord("10.0.0.1", "1", 30.0))
        assertEquals(2, dao.getPingList().size)
        assertEquals(30.0, dao.getPingRecord("10.0.0.1", "1")!!, 0.0)
        // A host that was never stored gives null.
        assertNull(dao.getPingRecord("10.0.0.2", "1"))
    }

    @Test
    fun splitTunnelAppsAndUrlsAreKeptByListType() = runBlocking {
        // bypassType separates the lists: Mail goes in list 0 and Chat in list 1, so list 0 holds
        // only a.mail.
        dao.insertApplication(ApplicationData(name = "Mail", packageName = "a.mail", bypassType = 0))
        dao.insertApplication(ApplicationData(name = "Chat", packageName = "a.chat", bypassType = 1))
        assertEquals(listOf("a.mail"), dao.getBypassApplications(0).map { it.packageName })
        // The delete matches both the package and the list type.
        dao.deleteBypassApplication("a.mail", 0)
        assertTrue(dao.getBypassApplications(0).isEmpty())

        // hostAddress is kept as JSON array text. The copy keeps the row's key fields, so
        // updateUrl rewrites the same row instead of adding one.
        dao.insertUrl(UrlData(url = "example.com", hostAddress = "[]", bypassType = 1))
        val url = dao.getBypassUrls(1).single()
        dao.updateUrl(url.copy(hostAddress = "[\"127.0.0.1\"]"))
        assertEquals("[\"127.0.0.1\"]", dao.getAllBypassUrls().single().hostAddress)
        dao.deleteBypassUrl("example.com", 1)
        assertTrue(dao.getAllBypassUrls().isEmpty())
    }

    @Test
    fun trafficSamplesAreStoredAndCleared() = runBlocking {
        dao.insertReportUpDown(ReportUpDown(upData = 100, downData = 2000))
        dao.insertReportUpDown(ReportUpDown(upData = 5, downData = 6))
        // Rows come back in insertion order: 2000, then 6.
        assertEquals(listOf(2000L, 6L), dao.getReportUpDownData().map { it.downData })
        dao.deleteAllReportUpDownData()
        assertTrue(dao.getReportUpDownData().isEmpty())
    }
}
