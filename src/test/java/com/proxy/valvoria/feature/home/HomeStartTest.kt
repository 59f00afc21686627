package com.proxy.valvoria.feature.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalnedor.common.cache.getGlobalKV
import com.proxy.valvoria.R
import com.proxy.valvoria.feature.home.fragment.AccountFragment
import com.proxy.valvoria.feature.home.fragment.HomeFragment
import com.proxy.valvoria.feature.home.fragment.NodeListFragment
import com.proxy.valvoria.feature.home.fragment.SettingFragment
import com.proxy.valvoria.feature.login.SplashActivity
import com.proxy.valvoria.util.NodesManager
import com.proxy.valvoria.util.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import testsupport.TestServer
import java.util.concurrent.TimeUnit

/**
 * The start path: Splash opens Home, the first-install guide, and the four tabs with their
 * content, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeStartTest {

    @Before
    fun setUp() {
        TestServer.fresh()
    }

    /** Lets [ms] of app time pass, with real time for the network threads. */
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

    private fun layout(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun splashOpensHomeAfterItsDelay() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2000, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS)
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashStartedAgainWithRestartOpensHomeSooner() {
        val intent = Intent().putExtra(SplashActivity.KEY_RESTART, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(900, TimeUnit.MILLISECONDS)
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun firstInstallShowsTheGuideOnceAndItsLastPageEntersHome() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        layout(home)
        val guide = home.findViewById<View>(R.id.spl)
        val pager = home.findViewById<ViewPager2>(R.id.vpGuide)
        assertTrue(guide.isShown)
        assertEquals(3, pager.adapter!!.itemCount)
        pager.setCurrentItem(2, false)
        layout(home)
        val pages = pager.getChildAt(0) as RecyclerView
        val enter = (pages.findViewHolderForAdapterPosition(2) as GuideVH).tvEnterHome
        assertTrue(enter.isShown)
        // Taps are debounced by 800 ms of the device clock, which starts near zero here.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        enter.performClick()
        assertFalse(guide.isShown)
        assertFalse(getGlobalKV().getBoolean("key_is_first_install", true))

        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertFalse(again.findViewById<View>(R.id.spl).isShown)
    }

    @Test
    fun eachTabOpensWithItsContent() {
        getGlobalKV().putBoolean("key_is_first_install", false)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tabs = home.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_group)
        until(20_000, "the node list") { NodesManager.refreshListRes.replayCache.firstOrNull() == RefreshState.Success }
        layout(home)

        val main = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        assertTrue(main.requireView().findViewById<View>(R.id.clConnectState).isShown)
        assertTrue(main.requireView().findViewById<View>(R.id.flNode).isShown)

        tabs.getTabAt(1)!!.select()
        pass(500)
        layout(home)
        val nodes = home.supportFragmentManager.fragments.filterIsInstance<NodeListFragment>().single()
        val list = nodes.requireView().findViewById<ViewPager2>(R.id.viewPager2)
        layout(home)
        val rows = nodes.childFragmentManager.fragments.first().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(rows.adapter!!.itemCount > 1)
        assertEquals(0, list.currentItem)

        tabs.getTabAt(2)!!.select()
        pass(300)
        val settings = home.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        assertTrue(settings.requireView().findViewById<View>(R.id.settingProtocol).isShown)
        assertTrue(settings.requireView().findViewById<View>(R.id.switchAutoStart).isShown)

        tabs.getTabAt(3)!!.select()
        until(10_000, "the guest's user info") {
            home.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().singleOrNull()
                ?.view?.findViewById<TextView>(R.id.tvHello)?.text == home.getString(R.string.login)
        }
    }
}
