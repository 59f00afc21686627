/*
 * Checks the start path under Robolectric: the launcher's splash and its delays, the first-install
 * guide on Home, and the content of each of Home's four tabs. Each test builds its activities
 * itself and records them in AccountScreens.started, so closeAll can end them afterwards. setUp
 * swaps the main thread's uncaught-exception handler for one that collects throwables, and noCrash
 * puts the old handler back and fails if anything was collected. Time only moves through idle,
 * which advances the main looper.
 */
package com.proxy.valvoria

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.net.ApiManager
import com.proxy.valvoria.feature.home.HomeActivity
import com.proxy.valvoria.feature.home.fragment.AccountFragment
import com.proxy.valvoria.feature.home.fragment.HomeFragment
import com.proxy.valvoria.feature.home.fragment.NodeListFragment
import com.proxy.valvoria.feature.home.fragment.SettingFragment
import com.proxy.valvoria.feature.home.fragment.vpn.VpnNodeListFragment
import com.proxy.valvoria.feature.login.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AccountScreens.closeAll
import testsupport.AccountScreens.started
import testsupport.SettingsScreens.texts
import testsupport.TestServer
import testsupport.waitUntil
import java.util.concurrent.TimeUnit

/**
 * The start path: the launcher's splash, the first-install guide on Home and the four tabs, with
 * the stand-in server behind them.
 */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** What would end the app on Android: exceptions nothing catches on the main thread. */
    private val crashes = ArrayList<Throwable>()
    /**
     * Read when the test instance is built, before setUp replaces its handler, so noCrash can
     * restore it.
     */
    private val mainThread = Thread.currentThread()
    private val handler = mainThread.uncaughtExceptionHandler

    @Before
    fun setUp() {
        TestServer.fresh()
        mainThread.setUncaughtExceptionHandler { _, e -> crashes += e }
    }

    @After
    fun noCrash() {
        // Screens left open would go on hearing the app's shared flows in the next test.
        closeAll()
        // The old handler goes back before the assertion, so a failure does not leave the
        // collector installed.
        mainThread.uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /**
     * The launcher intent names the splash class, and splash() builds whatever class that is.
     */
    private fun launchIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    private fun splash(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().also { started += it }.get()
    }

    /** Home as the launcher's splash opens it. */
    private fun home(): HomeActivity {
        val splash = splash(launchIntent())
        // Advancing by the splash's delay lets it start Home; that intent is then used to build
        // Home.
        idle(SplashActivity.DELAY_MILLIS)
        val intent = shadowOf(splash).nextStartedActivity
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { started += it }.get()
    }

    private fun until(what: String, condition: () -> Boolean) =
        waitUntil(what, 10_000, { idle(50); Thread.sleep(20) }, done = condition)

    private inline fun <reified F : Fragment> HomeActivity.tab(index: Int): View {
        // Clicks the tab, lets 100 ms pass, then expects exactly one fragment of type F and
        // returns its view.
        binding.tabGroup.getTabAt(index)!!.view.performClick()
        idle(100)
        return supportFragmentManager.fragments.filterIsInstance<F>().single().requireView()
    }

    @Test
    fun splashOpensHomeAfterItsDelayAndSoonerOnRestart() {
        // A plain launch waits 2500 ms and a restart 800 ms. At 100 ms short of each delay nothing
        // has started; at the delay, Home is started and the splash is finishing.
        for ((intent, delay) in listOf(launchIntent() to 2500L, launchIntent().putExtra("restart", true) to 800L)) {
            val splash = splash(intent)
            assertTrue(splash is SplashActivity)
            idle(delay - 100)
            assertNull(shadowOf(splash).nextStartedActivity)
            idle(100)
            assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
            assertTrue(splash.isFinishing)
        }
    }

    @Test
    fun splashOfATaskBroughtToFrontClosesWithoutOpeningHome() {
        // A splash brought to the front finishes at once and starts nothing, even after the full
        // delay.
        val splash = splash(launchIntent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT))
        assertTrue(splash.isFinishing)
        idle(SplashActivity.DELAY_MILLIS)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun firstInstallGuideEndsOnItsLastPageAndIsNotShownAgain() {
        val home = home()
        assertTrue(home.binding.spl.isShown)
        val pager = home.binding.vpGuide
        // Three guide pages; the last page's title is absent until the pager moves to index 2.
        assertEquals(3, pager.adapter!!.itemCount)
        assertFalse(texts(pager).contains(home.getString(R.string.home_guide_title_3)))

        pager.setCurrentItem(2, false)
        idle(100)
        assertTrue(texts(pager).contains(home.getString(R.string.home_guide_title_3)))
        // btEnter on the last page closes the guide, and a second home() no longer shows it, so
        // the dismissal is stored.
        home.findViewById<View>(R.id.btEnter).performClick()
        idle(100)
        assertFalse(home.binding.spl.isShown)

        assertFalse(home().binding.spl.isShown)
    }

    @Test
    fun eachTabShowsItsContent() {
        // Marks the guide as seen, so it does not cover the tabs.
        getGlobalKV().putBoolean("key_is_first_install", false)
        val home = home()

        val main = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView()
        until("the selected node on Home") {
            texts(main).containsAll(listOf(home.getString(R.string.smart_node_title), home.getString(R.string.home_vpn_status_ready_tip)))
        }
        assertTrue(main.findViewById<View>(R.id.clConnectState).isShown)

        // Titles straight from the API, so every title on screen can be checked against what the
        // server sent.
        val served = runBlocking { ApiManager.getInstance.singleApiService.getVpnNodeList() }.data!!.nodes!!.map { it.title }
        val list = home.tab<NodeListFragment>(1)
        val all = home.supportFragmentManager.fragments.single { it is NodeListFragment }
            .childFragmentManager.fragments.filterIsInstance<VpnNodeListFragment>().first().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for more than two laid-out children before reading titles.
        until("the nodes in the server list") { all.isShown && all.childCount > 2 }
        // Only children with a visible nodeView count as node rows; mapNotNull and filter skip the
        // rest.
        val shown = (0 until all.childCount).mapNotNull { all.getChildAt(it).findViewById<View>(R.id.nodeView) }
            .filter { it.isShown }.map { it.findViewById<TextView>(R.id.tvTitle).text.toString() }
        assertTrue(shown.isNotEmpty())
        assertTrue("$shown among $served", served.containsAll(shown))
        assertTrue(list.isShown)

        val settings = texts(home.tab<SettingFragment>(2))
        for (item in listOf(R.string.title_protocol, R.string.title_split_tunneling, R.string.title_kill_switch, R.string.feed_back, R.string.title_check_update)) {
            assertTrue(settings.contains(home.getString(item)))
        }

        val account = home.tab<AccountFragment>(3)
        // A visitor sees the login text in the greeting and neither log-out nor delete-account.
        until("the visitor card") { account.findViewById<TextView>(R.id.tvHello).text == home.getString(R.string.login) }
        assertFalse(account.findViewById<View>(R.id.menuLogOut).isShown)
        assertFalse(account.findViewById<View>(R.id.menuDeleteAccount).isShown)
    }
}
