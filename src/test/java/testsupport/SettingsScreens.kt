package testsupport

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.jalnedor.common.account.AccountManager
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.CouponsReq
import com.jalnedor.common.data.bean.SendEmailReq
import com.jalnedor.common.data.bean.UseCouponReq
import com.jalnedor.common.data.bean.WaitEmailVerify
import com.jalnedor.common.net.ApiManager
import kotlinx.coroutines.runBlocking
import com.proxy.valvoria.R
import com.proxy.valvoria.feature.home.HomeActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Runs the app's screens as Android would for the settings tests: the activities the app asks
 * for are started, the main looper and real threads get time, and views are tapped with touch
 * events. Intents for other apps' screens are kept for the test to read.
 */
object SettingsScreens {
    private val controllers = ArrayList<ActivityController<out Activity>>()

    /** Every intent of the app's own activities that was started, in order. */
    val started = ArrayList<Intent>()

    /** Intents for screens outside the app (system settings, store, chooser), in order. */
    val outside = ArrayList<Intent>()

    val app get() = RuntimeEnvironment.getApplication()

    /** Each test has its own application; what the last one left is dropped. */
    private var owner: Any? = null

    private fun forThisTest() {
        if (owner !== app) {
            controllers.clear()
            started.clear()
            outside.clear()
            owner = app
            // A device has been on for a while: the first tap is not within the app's debounce
            // time of boot.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        }
    }

    /** Starts the activity of [intent] and returns it resumed. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T {
        forThisTest()
        // The screen underneath goes to the background, as under a new activity.
        controllers.lastOrNull()?.takeIf { it.get().resumedNow() }?.pause()?.stop()
        started += intent
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers += controller
        return controller.get() as T
    }

    /**
     * Closes every screen the test opened and runs what they left on the main looper, so that no
     * collector of the app's shared flows outlives its test half-way (the looper is cleared
     * between tests).
     */
    fun closeAll() {
        forThisTest()
        controllers.asReversed().filter { !it.get().isDestroyed }.forEach {
            if (it.get().resumedNow()) it.pause()
            if (it.get().startedNow()) it.stop()
            it.destroy()
        }
        controllers.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The launcher intent, through the splash, to Home. */
    fun launchApp(): HomeActivity {
        start<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return reach()
    }

    /** Taps Home's bottom tab [index] (0 Home, 1 servers, 2 settings, 3 account). */
    fun tab(home: HomeActivity, index: Int) {
        tap(home.binding.tabGroup.getTabAt(index)!!.view)
    }

    /** The top activity that is not finishing. */
    fun top(): Activity? {
        forThisTest()
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach {
            if (it.get().resumedNow()) it.pause()
            if (it.get().startedNow()) it.stop()
            it.destroy()
        }
        controllers.removeAll { it.get().isDestroyed }
        // The screen underneath comes back to the front.
        val top = controllers.lastOrNull() ?: return null
        if (!top.get().startedNow()) top.restart().resume()
        return top.get()
    }

    /** Leaves the top screen for another app's screen and comes back to it. */
    fun comeBack() {
        controllers.last().pause().stop().restart().resume()
        pass(100)
    }

    /** Presses back on the top screen. */
    @Suppress("DEPRECATION")
    fun back() {
        top()!!.onBackPressed()
        pass(300)
    }

    private fun Activity.resumedNow() = (this as ComponentActivity).lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    private fun Activity.startedNow() = (this as ComponentActivity).lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /** Lets time pass until the top activity is a [T]. */
    inline fun <reified T : Activity> reach(): T = until(T::class.java.simpleName) { top() as? T }

    /** Lets [ms] of main-looper time pass, with real threads running alongside. */
    fun pass(ms: Long) {
        val end = SystemClock.uptimeMillis() + ms
        do {
            step()
        } while (SystemClock.uptimeMillis() < end)
    }

    /** Lets time pass until [value] gives non-null or true (at most 15 s of real time). */
    fun <T : Any> until(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            value()?.takeIf { it != false }?.let { return it }
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            step()
        }
    }

    private fun step() {
        forThisTest()
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        StartedServices.deliver()
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            if (next.component?.packageName == app.packageName) start<Activity>(next) else outside += next
        }
        // A screen that finished goes, and the one under it comes back.
        top()
        Thread.sleep(5)
    }

    /** A finger tap: down and up on the view, then the click it posts runs. */
    fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Past the 800 ms in which the app's debounced views ignore a second tap.
        pass(900)
    }

    /**
     * Signs the app in as a newly registered e-mail user (through the server's mail link); with
     * [vip], the user then spends the VIP coupon that every new account gets.
     */
    fun signUp(vip: Boolean) = runBlocking {
        AccountManager.instance.getGuestUserIfNeedSync()
        val api = ApiManager.getInstance.singleApiService
        val email = "settings${System.nanoTime()}@example.com"
        val sent = api.sendEmail(SendEmailReq(email, "secret1", 1))
        TestServer.open(TestServer.server.lastMailLink(email))
        AccountManager.cacheLogin(api.waitVerify(WaitEmailVerify(email, sent.data!!.verify_token, 1)).data)
        if (vip) {
            val coupon = api.getCouponList(CouponsReq()).data!!.coupons!!.first()
            assertTrue(api.useCoupon(UseCouponReq(coupon.user_coupon_id!!)).isSuccess)
            PreferenceSettings.userInfo = api.getUserInfo().data
        }
        PreferenceSettings.userInfo!!
    }

    /** The texts of the shown text views under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text of the latest toast the app showed. */
    fun lastToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_text)?.text?.toString()
}
