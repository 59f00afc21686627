/*
 * Exercises split tunnelling through the settings screens and through direct calls to BypassHelper
 * and DNSWorker. RecordingVpnBuilder records the packages that a VpnService.Builder is told to
 * allow or disallow, and the tests read those records after a connect or a direct call. setUp
 * empties the stored app and domain rows and the recorder, and tearDown stops any live VPN and
 * closes the screens. In stored rows, bypassType 0 goes with the block lists and 1 with the allow
 * lists, as the tests pair them with their keys.
 */
package com.proxy.valvoria

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.VpnService
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.cache.globalKV
import com.jalnedor.common.data.db.AppDatabase
import com.jalnedor.common.data.db.ApplicationData
import com.jalnedor.common.data.db.UrlData
import com.jalnedor.common.vpn.BypassHelper
import com.jalnedor.common.vpn.VpnClientEngine
import com.jalnedor.common.vpn.VpnState
import com.proxy.valvoria.feature.product.ProductListActivity
import com.proxy.valvoria.feature.setting.split.BypassActivity
import com.proxy.valvoria.feature.setting.split.app.AppSelectActivity
import com.proxy.valvoria.feature.setting.split.app.AppSelectSearchActivity
import com.proxy.valvoria.feature.setting.split.url.DNSWorker
import com.proxy.valvoria.feature.setting.split.url.UrlAddActivity
import com.proxy.valvoria.util.NodesManager
import de.blinkt.openvpn.core.ProfileManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowVpnService
import testsupport.PackagesHoldingPermissions
import testsupport.RecordingVpnBuilder
import testsupport.SettingsScreens.app
import testsupport.SettingsScreens.back
import testsupport.SettingsScreens.closeAll
import testsupport.SettingsScreens.lastToast
import testsupport.SettingsScreens.launchApp
import testsupport.SettingsScreens.reach
import testsupport.SettingsScreens.signUp
import testsupport.SettingsScreens.start
import testsupport.SettingsScreens.started
import testsupport.SettingsScreens.tab
import testsupport.SettingsScreens.tap
import testsupport.SettingsScreens.until
import testsupport.TestServer

/**
 * Split tunnelling, from the settings tab: the VIP gate, the allow and block boxes, the app and
 * domain lists, and how the lists reach the VPN client when connecting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingVpnBuilder::class, PackagesHoldingPermissions::class])
class SplitTunnellingTest {

    /**
     * A getter, so every use asks AppDatabase for the instance tied to the application.
     */
    private val dao get() = AppDatabase.getInstance(app).vpnNodeDao()

    @Before
    fun setUp() {
        ShadowServiceManager.setServiceAvailability("credential", false)
        ShadowVpnService.setPrepareResult(null)
        TestServer.fresh()
        coil.util.internalCtx = null
        NodesManager._selectedVpnNode = null
        // Rows left by an earlier test would show in the lists and reach the tunnel, so both
        // tables are emptied first.
        runBlocking {
            dao.deleteAllUrls()
            dao.deleteAllApplicationDatas()
        }
        RecordingVpnBuilder.clear()
    }

    @After
    fun tearDown() {
        if (VpnClientEngine.isVPNActive()) {
            VpnClientEngine.disconnect()
            until("the VPN to stop") { VpnClientEngine.getCurVpnStatus().event == VpnState.Disconnected }
        }
        closeAll()
    }

    /** Settings tab, split tunnelling. */
    private fun openSplitTunnelling() {
        // Where the tap leads depends on VIP status, which the tests set beforehand with signUp.
        val home = launchApp()
        tab(home, 2)
        tap(home.findViewById(R.id.settingSplitTunneling))
    }

    /**
     * Registers a package with Robolectric's package manager. The internet flag decides whether
     * INTERNET is requested and the system flag sets FLAG_SYSTEM, the two properties the app list
     * is checked against.
     */
    private fun install(packageName: String, label: String, internet: Boolean = true, system: Boolean = false) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            requestedPermissions = if (internet) arrayOf("android.permission.INTERNET") else arrayOf()
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
                if (system) flags = ApplicationInfo.FLAG_SYSTEM
            }
        })
    }

    /**
     * Only attached child views, so a row outside the laid-out area would be missed.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun aUserWithoutVipIsSentToTheProductList() {
        // A stored protocol of 0 lets the return to auto (-1) be seen after a non-VIP user is sent
        // to the product list.
        globalKV.putInt("key_protocol", 0)
        openSplitTunnelling()
        reach<ProductListActivity>()
        assertEquals("set_page", started.last().getStringExtra("from_page"))
        until("the protocol back to auto") { NodesManager.selectedProtocol == -1 }
    }

    @Test
    fun allowAndBlockBoxesFollowTheirRules() {
        signUp(vip = true)
        openSplitTunnelling()
        val screen = reach<BypassActivity>().binding
        // Both block boxes can be on together.
        tap(screen.cbBlackListApp)
        tap(screen.cbBlackListUrl)
        assertTrue(screen.cbBlackListApp.isChecked && screen.cbBlackListUrl.isChecked)

        // From here, each tap leaves only the tapped box checked, whichever list it belongs to.
        tap(screen.cbWhiteListApp)
        assertEquals(listOf(true, false, false, false), boxes(screen.cbWhiteListApp, screen.cbWhiteListUrl, screen.cbBlackListApp, screen.cbBlackListUrl))
        tap(screen.cbWhiteListUrl)
        assertEquals(listOf(false, true, false, false), boxes(screen.cbWhiteListApp, screen.cbWhiteListUrl, screen.cbBlackListApp, screen.cbBlackListUrl))
        tap(screen.cbBlackListApp)
        assertEquals(listOf(false, false, true, false), boxes(screen.cbWhiteListApp, screen.cbWhiteListUrl, screen.cbBlackListApp, screen.cbBlackListUrl))
        // The stored keys match the last state on screen.
        assertEquals(
            listOf(false, false, true, false),
            listOf("key_white_list_app", "key_white_list_url", "key_black_list_app", "key_black_list_url").map { globalKV.getBoolean(it, false) }
        )
    }

    private fun boxes(vararg box: CheckBox) = box.map { it.isChecked }

    @Test
    fun pickedAppsAreStoredAndShown() {
        // Two internet apps, one without INTERNET and one system app; only the first two should be
        // listed.
        install("org.example.mail", "Mail")
        install("org.example.maps", "Maps")
        install("org.example.notes", "Notes", internet = false)
        install("org.example.system", "System", system = true)
        signUp(vip = true)
        openSplitTunnelling()
        val bypass = reach<BypassActivity>()
        tap(bypass.binding.llBypassYesAppList)
        val list = reach<AppSelectActivity>().binding.recyclerView
        val rows = until("the app list") { rows(list).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Mail", "Maps"), rows.map { it.findViewById<TextView>(R.id.tvAppTitle).text.toString() })

        // Each tick stores its package under bypassType 0 straight away, before the screen is
        // left.
        rows.forEach { tap(it.findViewById(R.id.cb)) }
        assertEquals(
            listOf("org.example.mail", "org.example.maps"),
            runBlocking { dao.getBypassApplications(0) }.map { it.packageName }.sorted()
        )
        back()
        // Back on the bypass screen, one icon per stored app is shown and the item's text reads
        // Apps.
        until("the two icons") { bypass.binding.llSelectBlackApps.childCount == 2 }
        assertEquals("Apps", bypass.binding.tvBypassYesAppList.text.toString())

        // The search screen hides the same apps, before and after a query.
        val search = start<AppSelectSearchActivity>(Intent(app, AppSelectSearchActivity::class.java)).binding
        val titles = { rows(search.recyclerView).map { it.findViewById<TextView>(R.id.tvAppTitle).text.toString() } }
        until("the search list") { titles() == listOf("Mail", "Maps") }
        // "s" occurs in Maps only, so the search narrows the same filtered list by title.
        search.etSearch.setText("s")
        until("the search result") { titles() == listOf("Maps") }
    }

    @Test
    fun addedDomainsAreResolvedStoredAndDeleted() {
        signUp(vip = true)
        openSplitTunnelling()
        val bypass = reach<BypassActivity>()
        tap(bypass.binding.llBypassNoUrlList)
        val screen = reach<UrlAddActivity>().binding
        // A website may be typed with its scheme.
        for (host in listOf("https://localhost", "127.0.0.1")) {
            screen.etUrl.setText(host)
            tap(screen.ivAddUrl)
            // The list grows by one per host: 1 after the first, 2 after the second.
            until("$host in the list") { rows(screen.recyclerView).size == (if (host == "127.0.0.1") 2 else 1) }
        }
        // Both rows land under bypassType 1, with the typed text, scheme included, as url and the
        // resolved addresses as a JSON array string in hostAddress.
        val stored = until("two stored domains") { runBlocking { dao.getBypassUrls(1) }.takeIf { it.size == 2 } }
        assertEquals(listOf("127.0.0.1", "https://localhost"), stored.map { it.url }.sorted())
        assertTrue(stored.all { it.hostAddress == "[\"127.0.0.1\"]" })

        tap(rows(screen.recyclerView).first().findViewById(R.id.ivDel))
        until("one domain left") { runBlocking { dao.getBypassUrls(1) }.map { it.url } == listOf("127.0.0.1") }
        back()
        until("the count") { bypass.binding.tvBypassNoUrlList.text.toString() == app.getString(R.string.setting_split_s_url_added, "1 URL") }
    }

    @Test
    fun emptyBadAndRepeatedDomainsGetTheirMessages() {
        signUp(vip = true)
        openSplitTunnelling()
        tap(reach<BypassActivity>().binding.llBypassNoUrlList)
        val screen = reach<UrlAddActivity>().binding
        // An empty entry gets the format message and adds no row.
        tap(screen.ivAddUrl)
        until("the empty entry's message") { lastToast() == "host format is incorrect" }

        // .invalid is a reserved top-level domain, so the lookup fails and the failure message is
        // shown.
        screen.etUrl.setText("no-such-host.invalid")
        tap(screen.ivAddUrl)
        until("the failed lookup's message") { lastToast() == app.getString(R.string.url_fail_add) }

        screen.etUrl.setText("localhost")
        tap(screen.ivAddUrl)
        until("the domain in the list") { screen.recyclerView.childCount == 1 }
        screen.etUrl.setText("localhost")
        tap(screen.ivAddUrl)
        until("the repeat's message") { lastToast() == app.getString(R.string.url_already_added) }
        // The repeat leaves exactly one stored domain.
        assertEquals(1, runBlocking { dao.getBypassUrls(1) }.size)

        // An address that is only part of a saved one is not a repeat.
        for ((count, host) in listOf(2 to "127.0.0.10", 3 to "127.0.0.1")) {
            screen.etUrl.setText(host)
            tap(screen.ivAddUrl)
            until("$host in the list") { screen.recyclerView.childCount == count }
        }
    }

    @Test
    fun blockedAppsAndDomainsReachTheOpenVpnTunnelWhenConnecting() {
        signUp(vip = true)
        // One blocked app and one blocked domain with a fixed address are stored directly, with
        // both block keys on.
        runBlocking {
            dao.insertApplication(ApplicationData(name = "Mail", packageName = "org.example.mail", bypassType = 0))
            dao.insertUrl(UrlData(url = "example.com", hostAddress = "[\"93.184.216.34\"]", bypassType = 0))
        }
        globalKV.putBoolean("key_black_list_app", true)
        globalKV.putBoolean("key_black_list_url", true)
        // Protocol 0 and node 1 pin the connection to OpenVPN, whose profile is read after
        // connecting.
        NodesManager.selectedProtocol = 0
        val home = launchApp()
        val node = until("the OpenVPN node") { CommonCache.totalList?.firstOrNull { it.app_node_id == 1 } }
        NodesManager.selectedVpnNode = node
        tap(home.findViewById(R.id.ivConnect))
        until("the VPN to connect") { VpnClientEngine.getCurVpnStatus().event == VpnState.Connected }

        val profile = ProfileManager.tmpprofile
        assertEquals(listOf("93.184.216.34/32", "8.8.8.8/32"), profile.mExcludedRoutes)
        assertEquals(listOf(app.packageName, "org.example.mail"), RecordingVpnBuilder.disallowed)
        assertTrue(RecordingVpnBuilder.allowed.isEmpty())
    }

    @Test
    fun clashRulesFollowTheDomainLists() {
        // With key_white_list_url on, the Clash config (engine 4) gets a rules block appended
        // after the given text: the stored suffix goes through the proxy and everything else goes
        // direct.
        runBlocking { dao.insertUrl(UrlData(url = "localhost", hostAddress = "[\"127.0.0.1\"]", bypassType = 1)) }
        globalKV.putBoolean("key_white_list_url", true)
        assertEquals(
            "proxies: []\n\nrules:\n  - DOMAIN-SUFFIX,localhost,Proxy\n  - MATCH,Direct\n",
            BypassHelper.bypassUrl(4, "proxies: []\n")
        )
        // With no domain on the chosen list, Clash gets its default rules and OpenVPN no routes.
        globalKV.putBoolean("key_white_list_url", false)
        globalKV.putBoolean("key_black_list_url", true)
        // With the block list on but no type 0 domain stored, the rules end by sending this app
        // direct and the rest through the proxy. OpenVPN (0) gets its config back unchanged.
        assertTrue(BypassHelper.bypassUrl(4, "proxies: []\n").endsWith("  - PROCESS-NAME,${app.packageName},Direct\n  - MATCH,Proxy\n"))
        assertEquals("client\n", BypassHelper.bypassUrl(0, "client\n"))
    }

    @Test
    fun appListsFollowTheirRulesOnEachEngine() {
        runBlocking {
            dao.insertApplication(ApplicationData(name = "Mail", packageName = "org.example.mail", bypassType = 1))
            dao.insertApplication(ApplicationData(name = "Maps", packageName = "org.example.maps", bypassType = 0))
        }
        // A Robolectric VpnService, so each service.Builder() call is recorded by
        // RecordingVpnBuilder.
        val service = Robolectric.buildService(VpnService::class.java).create().get()
        // No list on: this app stays out of the tunnel, except on Clash (4), which runs inside it.
        BypassHelper.bypassApplication(service.Builder(), 1)
        BypassHelper.bypassApplication(service.Builder(), 4)
        // Across both calls only one disallow is recorded, from WireGuard; Clash adds none.
        assertEquals(listOf(app.packageName), RecordingVpnBuilder.disallowed)

        RecordingVpnBuilder.clear()
        globalKV.putBoolean("key_white_list_app", true)
        // With the allow list on, Clash allows the type 1 app and then this app; the type 0 app is
        // left out.
        BypassHelper.bypassApplication(service.Builder(), 4)
        assertEquals(listOf("org.example.mail", app.packageName), RecordingVpnBuilder.allowed)

        // WireGuard (1) keeps this app out of an allow list.
        RecordingVpnBuilder.clear()
        BypassHelper.bypassApplication(service.Builder(), 1)
        assertEquals(listOf("org.example.mail"), RecordingVpnBuilder.allowed)
    }

    @Test
    fun dnsWorkerResolvesTheStoredDomains() {
        // Exactly one unique work named DNSWorker is already registered before the test enqueues
        // its own run.
        val unique = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DNSWorker").get()
        assertEquals(1, unique.size)
        // The row starts with an empty array as hostAddress, which the worker must replace with
        // localhost's address.
        runBlocking { dao.insertUrl(UrlData(url = "localhost", hostAddress = "[]", bypassType = 0)) }
        val request = OneTimeWorkRequest.from(DNSWorker::class.java)
        WorkManager.getInstance(app).enqueue(request)
        until("the worker") { WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED }
        assertEquals("[\"127.0.0.1\"]", runBlocking { dao.getBypassUrls(0) }.single().hostAddress)
    }
}
