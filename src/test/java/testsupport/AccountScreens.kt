package testsupport

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jalnedor.common.account.AccountManager
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.LoginReq
import com.jalnedor.common.data.bean.LoginRes
import com.jalnedor.common.data.bean.OtherSiteLoginReq
import com.jalnedor.common.data.bean.SendEmailReq
import com.jalnedor.common.data.bean.WaitEmailVerify
import com.jalnedor.common.livedata.LiveDataBus
import com.jalnedor.common.net.ApiManager
import com.proxy.valvoria.feature.home.HomeActivity
import com.proxy.valvoria.feature.home.fragment.AccountFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * Drives the account screens as a person would: time passes on the main looper while the
 * stand-in server answers on its own threads, and the activities the app asks for are started.
 */
object AccountScreens {

    /**
     * The stand-in server with the app's saved state cleared, past the first-start guide. The
     * language context that the app keeps for the process is dropped too: Robolectric gives each
     * test a new Application.
     */
    fun fresh(): stubserver.StubServer {
        coil.util.internalCtx = null
        val server = TestServer.fresh()
        getGlobalKV().putBoolean("key_is_first_install", false)
        return server
    }

    /** Lets [ms] of app time pass (the app's buttons ignore taps within 800 ms of the last). */
    fun pass(ms: Long = 100, step: Long = 50) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(step, TimeUnit.MILLISECONDS)
            StartedServices.deliver()
            Thread.sleep(5)
            left -= step
        }
    }

    /** Lets time pass until [done] holds, for at most 20 s of real time. */
    fun passUntil(what: String, done: () -> Boolean) = waitUntil(what, 20_000, { pass(50) }, done = done)

    /** Taps [view], which must be enabled, then lets the tap's work start. */
    fun click(view: View) {
        pass(900)
        assertTrue("$view is disabled", view.isEnabled)
        view.performClick()
        pass()
    }

    /** The screens a test opened; [closeAll] closes them. */
    val started = ArrayList<ActivityController<out Activity>>()

    /** Starts [cls] with [intent] as Android would (created, started, resumed). */
    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T {
        val controller = Robolectric.buildActivity(cls, intent).setup()
        started += controller
        pass()
        return controller.get()
    }

    /**
     * Ends a test as leaving the app would: the activities it started are destroyed and time passes
     * until their work has wound down (Robolectric drops what is still queued on the main looper
     * when a test ends, and a dropped resumption would leave a subscriber of the app's user flow
     * stuck). The events and the user that the app keeps for the process are dropped too, as a new
     * process starts without them: the next test's Application would otherwise be handed this
     * test's last log-out, and its user, when it starts.
     */
    fun closeAll() {
        started.reversed().forEach { c -> runCatching { if (!c.get().isDestroyed) c.pause().stop().destroy() } }
        started.clear()
        pass(6000)
        (LiveDataBus.`bus$delegate`.value as MutableMap<*, *>).clear()
        PreferenceSettings.userInfoFlow.resetReplayCache()
    }

    /** The intent of the next activity that [from], or else the application, asked for. */
    fun nextIntent(from: Activity? = null): Intent? =
        from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Starts the activity that [from] (or the application) asked for next; it must be a [cls]. */
    fun <T : Activity> next(cls: Class<T>, from: Activity? = null): T {
        val intent = nextIntent(from)
        assertNotNull("no activity was started", intent)
        assertEquals(cls.name, intent!!.component?.className)
        return start(cls, intent)
    }

    /** The visible fragment of type [T] in [activity], child fragments included. */
    inline fun <reified T : Fragment> page(activity: FragmentActivity): T = page(activity, T::class.java)

    fun <T : Fragment> page(activity: FragmentActivity, cls: Class<T>): T {
        fun find(fm: FragmentManager): T? = fm.fragments.filter { it.isAdded && !it.isHidden }
            .firstNotNullOfOrNull { if (cls.isInstance(it)) cls.cast(it) else find(it.childFragmentManager) }
        pass()
        return find(activity.supportFragmentManager) ?: error("no ${cls.simpleName} on ${activity.javaClass.simpleName}")
    }

    /** Home, on its account tab (tapped once Home has settled, as a person would). */
    fun accountTab(): Pair<HomeActivity, AccountFragment> {
        val home = start(HomeActivity::class.java)
        pass(1000)
        home.binding.tabGroup.getTabAt(3)!!.view.performClick()
        return home to page<AccountFragment>(home)
    }

    /** Taps the link on [words] in [view]'s text. */
    fun clickLink(view: TextView, words: String) {
        val text = view.text as Spanned
        val at = text.indexOf(words)
        assertTrue("\"$words\" is not in \"$text\"", at >= 0)
        val link = text.getSpans(at, at + words.length, ClickableSpan::class.java).single()
        pass(900)
        link.onClick(view)
        pass()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Runs [action] and returns the text of the toast that it (or the answer it waits for) shows. */
    fun toastAfter(action: () -> Unit): String {
        val before = ShadowToast.shownToastCount()
        action()
        passUntil("a toast") { ShadowToast.shownToastCount() > before }
        return toast()!!
    }

    /** The showing dialog of type [T] (Home may show its own, such as a coupon, meanwhile). */
    inline fun <reified T : Dialog> dialog(): T? =
        ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing }

    fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

    /** Makes an e-mail account on the server, as a person who registered on another device. */
    fun registerEmail(server: stubserver.StubServer, email: String, password: String) = runBlocking {
        val api = ApiManager.getInstance.singleApiService
        val sent = api.sendEmail(SendEmailReq(email, password, 1))
        assertTrue(sent.error, sent.isSuccess)
        TestServer.open(server.lastMailLink(email))
        assertTrue(api.waitVerify(WaitEmailVerify(email, sent.data!!.verify_token, 1)).isSuccess)
    }

    /** Signs the app up with a new Google account (it has no e-mail), as Google sign-in leaves it. */
    fun googleAccount() = runBlocking {
        val res = ApiManager.getInstance.singleApiService.otherLogin(OtherSiteLoginReq(AccountManager.getOpenUserId(), "google-${System.nanoTime()}"))
        assertTrue(res.error, res.isSuccess && res.data!!.new_register == true)
        cached(res.data!!)
    }

    /** Logs the app in to an e-mail account, as a login on the login page leaves it. */
    fun loggedIn(email: String, password: String) = runBlocking {
        val res = ApiManager.getInstance.singleApiService.login(LoginReq(email, password, AccountManager.getOpenUserId()))
        assertTrue(res.error, res.isSuccess)
        cached(res.data!!)
    }

    private fun cached(login: LoginRes) = stored(login.user_info!!.user_id) { AccountManager.cacheLogin(login) }

    /**
     * Stores a user with [store], as the app does, and waits until the app has announced it. A user
     * info fetch that the app started earlier, with the old token, may still land afterwards and
     * announce the old user; then the user is stored again, until it stays announced.
     */
    fun stored(userId: String, store: () -> Unit) {
        fun announced() = PreferenceSettings.userInfoFlow.replayCache.lastOrNull()?.user_id == userId
        var since = 0L
        passUntil("the app to announce the user") {
            if (!announced()) {
                store()
                since = 0L
            } else if (since == 0L) {
                since = System.currentTimeMillis()
            }
            since != 0L && System.currentTimeMillis() - since > 500
        }
    }
}
