package testsupport

import android.os.Looper
import com.jalnedor.common.account.AccountManager
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.OtherSiteLoginReq
import com.jalnedor.common.data.bean.UserInfo
import com.jalnedor.common.net.ApiManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Helpers of the purchase, coupon, invite and Home pop-up tests: the main looper and the server's
 * threads are let run, and a registered user is signed in.
 */
object Shop {
    /** Lets 50 ms pass on the main looper (clock included) and on the app's threads. */
    fun pump() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }

    fun pumpUntil(what: String = "condition", done: () -> Boolean) = waitUntil(what, 20_000, ::pump, done = done)

    /** Clicks [view] as a person would, a second after anything before (the app's taps are debounced). */
    fun tap(view: android.view.View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("not clickable: $view", view.performClick())
        pump()
    }

    /** The device's guest account, with its user info stored as the app's start-up stores it. */
    fun guest(): UserInfo {
        val user = runBlocking {
            AccountManager.instance.getGuestUserIfNeedSync()
            val res = ApiManager.getInstance.singleApiService.getUserInfo()
            assertTrue(res.error, res.isSuccess)
            res.data!!
        }
        AccountScreens.stored(user.user_id) { PreferenceSettings.userInfo = user }
        return user
    }

    /** Signs a Google account in through the server, stored as the app stores a login. */
    fun signIn(sub: String = "shop-${System.nanoTime()}"): UserInfo {
        val login = runBlocking {
            AccountManager.instance.getGuestUserIfNeedSync()
            val api = ApiManager.getInstance.singleApiService
            val res = api.otherLogin(OtherSiteLoginReq(AccountManager.getOpenUserId(), sub))
            assertTrue(res.error, res.isSuccess)
            res.data!!
        }
        AccountScreens.stored(login.user_info!!.user_id) { AccountManager.cacheLogin(login) }
        return login.user_info!!
    }
}
