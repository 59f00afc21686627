/*
 * Drives the settings tab end to end under Robolectric. launchApp runs the launcher path to Home,
 * tab(home, 2) opens settings, and reach and top follow the activity stack. setUp puts the shared
 * singletons and TestServer back before every test, and tearDown stops any live VPN and closes
 * every screen. Values under key_protocol read -1 for auto, 0 for OpenVPN and 1 for WireGuard, as
 * the assertions here pair them.
 */
package com.proxy.valvoria

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnedor.common.account.AccountManager
import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.globalKV
import com.jalnedor.common.net.ApiManager
import com.jalnedor.common.vpn.VpnClientEngine
import com.jalnedor.common.vpn.VpnState
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.custome.view.NormalSettingItemView
import com.proxy.valvoria.feature.home.HomeActivity
import com.proxy.valvoria.feature.home.checkupdate.CheckUpdateActivity
import com.proxy.valvoria.feature.home.fragment.language.SwitchLanguageActivity
import com.proxy.valvoria.feature.home.fragment.vpn.VpnNodeListAdapter
import com.proxy.valvoria.feature.login.SplashActivity
import com.proxy.valvoria.feature.setting.killswitch.KillSwitchGuideActivity
import com.proxy.valvoria.feature.setting.protocolswitch.SwitchProtocolActivity
import com.proxy.valvoria.util.NodesManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowVpnService
import testsupport.SettingsScreens.app
import testsupport.SettingsScreens.closeAll
import testsupport.SettingsScreens.comeBack
import testsupport.SettingsScreens.launchApp
import testsupport.SettingsScreens.outside
import testsupport.SettingsScreens.reach
import testsupport.SettingsScreens.start
import testsupport.SettingsScreens.started
import testsupport.SettingsScreens.tab
import testsupport.SettingsScreens.tap
import testsupport.SettingsScreens.texts
import testsupport.SettingsScreens.top
import testsupport.SettingsScreens.until
import testsupport.TestServer

/**
 * The settings tab's jobs, from the launcher through the splash to Home and on, against the
 * stand-in server: the switches, the kill-switch guide, the protocol choice, the update check
 * and the language.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    @Before
    fun setUp() {
        // Reports the credential system service as unavailable for every test in this class.
        ShadowServiceManager.setServiceAvailability("credential", false)
        // The VPN consent was given earlier.
        ShadowVpnService.setPrepareResult(null)
        TestServer.fresh()
        // Static fields outlive a test within one Robolectric sandbox, so coil.util.internalCtx,
        // the selected node and the replayed protocol are each reset before the test runs.
        coil.util.internalCtx = null
        NodesManager._selectedVpnNode = null
        // A process starts with no protocol published.
        NodesManager.selectProtocolFlow.resetReplayCache()
    }

    @After
    fun tearDown() {
        // Disconnects only when a tunnel is up, then waits for Disconnected, so the next test's
        // launch does not find the engine still connected.
        if (VpnClientEngine.isVPNActive()) {
            VpnClientEngine.disconnect()
            until("the VPN to stop") { VpnClientEngine.getCurVpnStatus().event == VpnState.Disconnected }
        }
        closeAll()
    }

    /**
     * Typed lookup on Home's view tree; the caller picks T, so a wrong type only fails where the
     * result is used.
     */
    private fun <T : View> HomeActivity.view(id: Int): T = findViewById(id)

    @Test
    fun autoConnectAndNotificationSwitchesAreStoredAndHonoured() {
        // With system notifications off, the settings tab is expected to show its notification
        // card.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val home = launchApp()
        tab(home, 2)
        assertEquals(View.VISIBLE, home.view<View>(R.id.cvNotification).visibility)

        // Turning the switch on both stores key_notification_switch and, since notifications are
        // off, requests POST_NOTIFICATIONS.
        tap(home.view(R.id.switchNotification))
        assertTrue(globalKV.getBoolean("key_notification_switch", false))
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(home).lastRequestedPermission.requestedPermissions)
        // Allowed in the system's dialog: back on the tab, the card goes.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        // The card is checked again only after comeBack, with the permission and notifications
        // both granted.
        comeBack()
        assertEquals(View.GONE, home.view<View>(R.id.cvNotification).visibility)

        tap(home.view(R.id.switchAutoStart))
        assertTrue(globalKV.getBoolean("key_auto_start", false))
        // A cached user is awaited before the relaunch, which must then reach Connected with no
        // tap because key_auto_start is set.
        until("the user") { PreferenceSettings.getUserInfo() }
        // The next start connects on its own.
        launchApp()
        until("the VPN to connect on start") { VpnClientEngine.getCurVpnStatus().event == VpnState.Connected }
    }

    @Test
    fun killSwitchGuideOpensTheSystemVpnSettings() {
        val home = launchApp()
        tab(home, 2)
        tap(home.view(R.id.settingKillSwitch))
        tap(reach<KillSwitchGuideActivity>().findViewById(R.id.btnOpen))
        // single() also proves the guide's button sent exactly one intent out of the app: the
        // system VPN settings, with FLAG_ACTIVITY_NEW_TASK set.
        val intent = outside.single()
        assertEquals("android.settings.VPN_SETTINGS", intent.action)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun protocolChoiceIsStoredFiltersTheServerListAndIsLockedWhileConnected() {
        val home = launchApp()
        tab(home, 2)
        tap(home.view(R.id.settingProtocol))
        val choose = reach<SwitchProtocolActivity>()
        // All four rows, auto included, are visible when the served nodes cover every protocol,
        // and with nothing chosen yet auto is selected.
        for (item in listOf(choose.binding.piAuto, choose.binding.piOpenVpn, choose.binding.piWireGuard, choose.binding.piTrojan)) {
            assertEquals(View.VISIBLE, item.visibility)
        }
        assertTrue(choose.binding.piAuto.isSelected)

        // Picking a row stores its value, finishes the chooser and returns to the same Home
        // instance, whose subtitle then names the protocol.
        tap(choose.binding.piOpenVpn)
        assertTrue(choose.isFinishing)
        assertEquals(0, globalKV.getInt("key_protocol", -1))
        assertSame(home, reach<HomeActivity>())
        val subtitle = home.view<NormalSettingItemView>(R.id.settingProtocol).binding.tvSubtitle
        until("the OpenVPN subtitle") { subtitle.text.toString() == "OpenVPN" }

        tab(home, 1)
        // The adapter may not exist until the tab's fragment is laid out, so both the lookup and
        // the cast are retried.
        val list = until("the server list") {
            home.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? VpnNodeListAdapter
        }
        val titles = until("the OpenVPN nodes") {
            // Positive ids that are not multi-hop leave only plain nodes, which after the OpenVPN
            // choice must be exactly these three titles; takeIf keeps the wait going while the
            // list is empty.
            list.dataList.filter { it.app_node_id > 0 && !it.isMultiHop() }.map { it.title }.toSet().takeIf { it.isNotEmpty() }
        }
        assertEquals(setOf("USA-01", "Germany-01", "UK-01"), titles)

        tab(home, 0)
        until("the user") { PreferenceSettings.getUserInfo() }
        tap(home.view(R.id.ivConnect))
        until("the VPN to connect") { VpnClientEngine.getCurVpnStatus().event == VpnState.Connected }
        tab(home, 2)
        tap(home.view(R.id.settingProtocol))
        // While connected, the protocol item opens nothing and Home stays on top.
        assertSame(home, top())
    }

    @Test
    fun wireGuardWhileSplitTunnellingIsOnAsksFirst() {
        // Domain block list on, so choosing WireGuard must ask before it goes through.
        globalKV.putBoolean("key_black_list_url", true)
        val home = launchApp()
        tab(home, 2)
        tap(home.view(R.id.settingProtocol))
        val choose = reach<SwitchProtocolActivity>()
        tap(choose.binding.piWireGuard)
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.setting_split_tunneling_turnoff_tips), dialog.binding.tvSubtitle.text.toString())
        // Until the dialog is confirmed, nothing is stored and the chooser stays open.
        assertEquals(-1, globalKV.getInt("key_protocol", -1))
        assertFalse(choose.isFinishing)

        // Confirming stores 1 for WireGuard and closes the chooser.
        dialog.binding.btnRight.performClick()
        assertEquals(1, globalKV.getInt("key_protocol", -1))
        assertTrue(choose.isFinishing)
    }

    @Test
    fun protocolsNoNodeOffersAreHiddenAndAStoredOneFallsBackToAuto() {
        AccountManager.instance.getGuestUserIfNeedSync()
        // Fetches the node list straight from the API after a guest user is set up, then drops
        // every node whose protocols field is "1", so no node offers WireGuard.
        val nodes = runBlocking { ApiManager.getInstance.singleApiService.getVpnNodeList() }.data!!.nodes!!
        CommonCache.totalList = ArrayList(nodes.filter { it.protocols != "1" })
        // WireGuard is stored even though no node offers it, so opening the chooser must hide that
        // row, select auto and reset selectedProtocol to -1.
        globalKV.putInt("key_protocol", 1)
        val choose = start<SwitchProtocolActivity>(Intent(app, SwitchProtocolActivity::class.java))
        assertEquals(View.GONE, choose.binding.piWireGuard.visibility)
        assertEquals(View.VISIBLE, choose.binding.piOpenVpn.visibility)
        assertEquals(View.VISIBLE, choose.binding.piTrojan.visibility)
        assertTrue(choose.binding.piAuto.isSelected)
        assertEquals(-1, NodesManager.selectedProtocol)
    }

    @Test
    fun updateCheckShowsTheNewVersionAndOpensTheStore() {
        // An older install than the server's latest (2.7.3).
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.6.0"
        val home = launchApp()
        tab(home, 2)
        tap(home.view(R.id.cvCheckVersion))
        val check = reach<CheckUpdateActivity>()
        val binding = check.binding
        // The new-version text appears only after the server answers, so the confirm button is
        // checked after it.
        until("the server's answer") { binding.tvNewVersionState.text.toString() == app.getString(R.string.check_update_has_new) }
        assertEquals(View.VISIBLE, binding.btnConfirm.visibility)

        tap(binding.btnConfirm)
        // Confirming opens the store page for this package through a market URI, recorded as the
        // last intent sent out of the app.
        assertEquals("market://details?id=com.proxy.valvoria", outside.last().data.toString())
    }

    @Test
    fun languageSwitchRestartsThroughTheSplashInArabicAndBack() {
        var home = launchApp()
        // Runs twice, Arabic first and then English, each time through the language screen on tab
        // 3.
        for ((row, code) in listOf(R.id.piArabic to "ar", R.id.piEnglish to "en")) {
            tab(home, 3)
            tap(home.view(R.id.menuLanguage))
            val switch = reach<SwitchLanguageActivity>()
            tap(switch.findViewById(row))
            assertEquals(code, globalKV.getString("key_app_language", null))
            // The switch restarts through SplashActivity with the restart extra, the same extra
            // that shortens the splash delay in StartPathTest.
            val restart = started.last { it.component?.className == SplashActivity::class.java.name }
            assertTrue(restart.getBooleanExtra("restart", false))
            // Waits for a HomeActivity that is not the old instance, because the restart builds a
            // new one.
            home = until("Home again") { (top() as? HomeActivity)?.takeIf { it !== home } }
            assertEquals(code, home.resources.configuration.locales[0].language)
            // Arabic must lay the window out right to left, and English left to right.
            assertEquals(if (code == "ar") View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR, home.window.decorView.layoutDirection)
            tab(home, 1)
            // Expected start of a server-list title in each language; some text on screen must
            // begin with it.
            val title = if (code == "ar") "\u0623\u0645\u0631\u064a\u0643\u0627-03" else "USA-03"
            until("the server list in $code") { texts(home.window.decorView).any { it.startsWith(title) } }
        }
    }
}
