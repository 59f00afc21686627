/*
 * Robolectric tests that start Home against the stub server and check its pop-ups, the Account
 * tab's red dot, the notification permission request and push handling. Each test reads only its
 * own requests through log(), which skips the lines logged before setUp. Waits poll a condition
 * with pumpUntil instead of sleeping for a fixed time. Dialogs come from ShadowDialog's list of
 * shown dialogs, which keeps those of earlier starts within the same test, so a count of 1 or 2
 * tells whether a later start showed another dialog. Push tests hand intents to FCM's broadcast
 * processor and then deliver the services it starts.
 */
package com.proxy.valvoria

import android.Manifest
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.view.View
import androidx.core.view.isVisible
import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.vpn.VpnClientEngine
import com.jalnedor.common.vpn.VpnState
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.proxy.valvoria.custome.dialog.ActiveDialog
import com.proxy.valvoria.custome.dialog.ReceiveCouponDialog
import com.proxy.valvoria.custome.dialog.UpGradeDialog
import com.proxy.valvoria.feature.account.assertcenter.AssetCenterActivity
import com.proxy.valvoria.feature.account.assertcenter.CouponManager
import com.proxy.valvoria.feature.home.HomeActivity
import com.proxy.valvoria.feature.home.fragment.HomeFragment
import com.proxy.valvoria.util.NodesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import stubserver.StubServer
import testsupport.AccountScreens.closeAll
import testsupport.AccountScreens.start
import testsupport.Shop.guest
import testsupport.Shop.pump
import testsupport.Shop.pumpUntil
import testsupport.Shop.signIn
import testsupport.Shop.tap
import testsupport.StartedServices
import testsupport.TestServer

/**
 * Home's pop-ups (upgrade, announcement, new coupon, the Account tab's red dot, the notification
 * permission after the first connection) and push messages with the messaging token.
 */
@RunWith(RobolectricTestRunner::class)
class HomePopupsPushTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer
    /**
     * Size of the shared server log when this test began; if earlier tests had logged 40 lines,
     * log() drops those 40.
     */
    private var logStart = 0

    private fun log() = server.log().drop(logStart)

    @Before
    fun setUp() {
        server = TestServer.fresh()
        logStart = server.log().size
        // Clears values replayed from an earlier test, so the coupon test's wait on replayCache
        // sees only this test's emission.
        CouponManager.appCouponFlow.resetReplayCache()
        // A returning user: Home opens without the guide.
        getGlobalKV().putBoolean("key_is_first_install", false)
    }

    /** The app as installed, at [version]. */
    private fun installed(version: String) {
        // Changes the version name the package manager reports for this app; the two upgrade tests
        // pass different versions to get the optional and the forced dialog.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = version
    }

    /** Screens left open would go on hearing the app's shared flows in the next test. */
    @After
    fun tearDown() = closeAll()

    private fun startHome(): HomeActivity = start(HomeActivity::class.java)

    /**
     * The reified type filters the shown dialogs, closed ones included, so the list only grows
     * during a test.
     */
    private inline fun <reified D : Dialog> shown(): List<D> = ShadowDialog.getShownDialogs().filterIsInstance<D>()

    /** Lets Home's start-up requests of the [n]th start answer, with time for their dialogs. */
    private fun startUpAnswered(n: Int) {
        // Waits until the log holds at least n version requests and n announcement requests, for
        // example 2 each after the second start.
        pumpUntil("Home's start-up requests") {
            log().count { it.contains("app/version") } >= n && log().count { it.contains("app/announcements") } >= n
        }
        // No dialog signals the end here, so the extra pumps give any dialog time to appear before
        // a test asserts that none did.
        repeat(10) { pump() }
    }

    @Test
    fun optionalUpgradeShowsOncePerIntervalAndOpensTheStoreThenTheAnnouncementHasItsTurn() {
        guest()
        installed("2.6.0")
        val home = startHome()
        pumpUntil("the upgrade dialog") { shown<UpGradeDialog>().isNotEmpty() }
        val dialog = shown<UpGradeDialog>().single()
        assertEquals("New version", dialog.binding.tvTitle.text.toString())
        // A visible close button marks the optional variant; the forced test expects it hidden.
        assertTrue(dialog.binding.ivClose.isVisible)
        // The button's background is tinted the app's blue, under its white text.
        val button = dialog.binding.btnMiddle
        // Reads the tint for the button's current state, with 0 as the fallback, so a missing tint
        // fails against the primary colour.
        assertEquals(app.getColor(R.color.primary), button.backgroundTintList!!.getColorForState(button.drawableState, 0))
        // While the upgrade dialog is up, the announcement has not been shown.
        assertTrue(shown<ActiveDialog>().isEmpty())

        tap(dialog.binding.btnMiddle)
        assertFalse(dialog.isShowing)
        // The store intent targets this app's own package id.
        assertEquals("market://details?id=${app.packageName}", shadowOf(home).nextStartedActivity.dataString)

        // Within the interval the next start shows no upgrade, and the announcement has its turn.
        startHome()
        pumpUntil("the announcement") { shown<ActiveDialog>().isNotEmpty() }
        // Only one upgrade dialog in total, so the second start within the interval showed none.
        assertEquals(1, shown<UpGradeDialog>().size)
    }

    @Test
    fun forcedUpgradeShowsAtEveryStartAndCannotBeClosed() {
        guest()
        installed("1.9.0")
        startHome()
        pumpUntil("the upgrade dialog") { shown<UpGradeDialog>().isNotEmpty() }
        val dialog = shown<UpGradeDialog>().single()
        // The forced variant has no close button and cannot be cancelled, and tapping its button
        // leaves it open.
        assertFalse(dialog.binding.ivClose.isVisible)
        assertFalse(shadowOf(dialog).isCancelable)
        tap(dialog.binding.btnMiddle)
        assertTrue(dialog.isShowing)

        startHome()
        // A second instance appears at the next start, giving two shown dialogs in all.
        pumpUntil("the upgrade dialog again") { shown<UpGradeDialog>().size == 2 }
    }

    @Test
    fun announcementShowsItsHtmlOncePerType() {
        guest()
        startHome()
        pumpUntil("the announcement") { shown<ActiveDialog>().isNotEmpty() }
        val dialog = shown<ActiveDialog>().single()
        // The text is trimmed before the comparison, so whitespace around the rendered content
        // does not count.
        assertEquals("Welcome! New nodes in Japan and the UK.", dialog.binding.tvContent.text.toString().trim())
        tap(dialog.binding.ivClose)
        assertFalse(dialog.isShowing)

        startHome()
        // Waits for the second start's requests and then pumps, because the expected result is
        // that no dialog appears.
        startUpAnswered(2)
        // Still one announcement dialog: the same type is not shown twice.
        assertEquals(1, shown<ActiveDialog>().size)
    }

    @Test
    fun newCouponDialogOpensTheAssetCentreAndTheRedDotGoesOnceTheCouponsAreRead() {
        signIn()
        // The app hears of the new user and asks for its coupons, which the server has not announced yet.
        pumpUntil("the coupons") { CouponManager.appCouponFlow.replayCache.firstOrNull()?.notified == false }
        val home = startHome()
        pumpUntil("the coupon dialog") { shown<ReceiveCouponDialog>().isNotEmpty() }
        val dialog = shown<ReceiveCouponDialog>().single()
        assertEquals("VIP 1 day", dialog.binding.coupon.mBinding.tvTitle.text.toString())
        assertEquals("x1", dialog.binding.coupon.mBinding.tvInUse.text.toString())
        // The red dot sits in the custom view of the tab at index 3.
        val dot = home.binding.tabGroup.getTabAt(3)!!.customView!!.findViewById<View>(R.id.vDot)
        assertTrue(dot.isVisible)

        tap(dialog.binding.btnMiddle)
        assertFalse(dialog.isShowing)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(AssetCenterActivity::class.java.name, next.component!!.className)
        // Starts the asset centre with the intent Home fired, the way the system would; opening it
        // is what reads the coupons.
        start(AssetCenterActivity::class.java, next)
        pumpUntil("the red dot to go") { !dot.isVisible }
    }

    @Test
    fun notificationPermissionIsAskedAfterTheFirstConnectionOnly() {
        guest()
        // With notifications disabled the app has a reason to ask for the permission.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // A null prepare result means VpnService.prepare needs no consent screen, so the
        // connection proceeds directly.
        ShadowVpnService.setPrepareResult(null)
        val home = startHome()
        pumpUntil("the node list") { CommonCache.totalList != null }
        NodesManager.selectedProtocol = 0
        NodesManager.selectedVpnNode = CommonCache.totalList!!.first { it.app_node_id == 1 }
        // Waits until the selection reads back node 1 before the first tap.
        pumpUntil("the node") { NodesManager.selectedVpnNode?.app_node_id == 1 }
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

        fun connectAndDisconnect() {
            tap(fragment.binding.ivConnect)
            // Each check first calls StartedServices.deliver() and then reads the engine's state,
            // until it reports Connected.
            pumpUntil("Connected") { StartedServices.deliver(); VpnClientEngine.getCurVpnStatus().event == VpnState.Connected }
            // A few pumps while connected, before the second tap starts the disconnect.
            repeat(5) { pump() }
            tap(fragment.binding.ivConnect)
            pumpUntil("Disconnected") { StartedServices.deliver(); VpnClientEngine.getCurVpnStatus().event == VpnState.Disconnected }
        }
        connectAndDisconnect()
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        connectAndDisconnect()
        // The identity check shows that the second round recorded no new permission request.
        assertTrue(shadowOf(home).lastRequestedPermission === request)
    }

    /** A message from FCM, as the library's receiver hands it on (high priority). */
    private fun deliver(intent: Intent) {
        // The foreground flag matches the high-priority broadcast the library's receiver passes
        // on.
        FcmBroadcastProcessor(app).process(intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND))
        // Pumps until Robolectric holds no started service that has not been handled yet.
        pumpUntil("the message service") { StartedServices.deliver(); shadowOf(app).peekNextStartedService() == null }
    }

    /**
     * The "notification" extra is a JSON string whose title_en, body_en and type fields are all
     * built from the event name.
     */
    private fun message(id: String, event: String) = Intent("com.google.android.c2dm.intent.RECEIVE")
        .putExtra("google.message_id", id)
        .putExtra("from", "1234")
        .putExtra("event", event)
        .putExtra("notification", """{"title_en":"Title $event","body_en":"Body $event","type":"$event"}""")

    @Test
    fun pushMessageOfEachKindPostsANotificationThatOpensHome() {
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val kinds = listOf("notice", "vipnode-disconnect", "data-null-disconnect")
        kinds.forEachIndexed { i, kind -> deliver(message("m$i", kind)) }
        deliver(message("m9", "something-else"))
        // Waits for the three known kinds, then pumps more so that a late fourth notification
        // would show up.
        pumpUntil("the notifications") { manager.allNotifications.size >= kinds.size }
        repeat(10) { pump() }

        // The unknown event posts nothing.
        val posted = manager.allNotifications
        assertEquals(kinds.map { "Title $it" }.toSet(), posted.map { it.extras.getString("android.title") }.toSet())
        // Exactly three notifications: the unknown event's message adds nothing.
        assertEquals(kinds.size, posted.size)
        assertEquals("fast_node_push_channel", posted[0].channelId)
        // The content PendingIntent's saved intent names HomeActivity as its target.
        assertEquals(HomeActivity::class.java.name, shadowOf(posted[0].contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun newTokenReachesTheServerForEachSignedInUser() {
        signIn()
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"))
        pumpUntil("the token sync") { log().any { it.contains("fcm/token/sync -> 200 10000") } }

        // Marks the log so that only the second user's sync counts, not the first one's.
        val mark = log().size
        signIn()
        pumpUntil("the token sync of the next user") { log().drop(mark).any { it.contains("fcm/token/sync -> 200 10000") } }
    }
}
