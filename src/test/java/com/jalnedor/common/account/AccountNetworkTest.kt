/*
 * Runs the app's account and network code end to end under Robolectric against a StubServer that
 * setUp replaces before every test. Requests go through ApiManager's shared service and
 * AccountManager, and several tests make a synchronous guest login before they read tokens or the
 * open user id. Tests that change shared settings, such as the server's token lifetime or the
 * base-URL system property, put them back in finally blocks so later tests get the defaults.
 * Asynchronous work is awaited with a latch, a polling loop, or by idling the main looper.
 */
package com.jalnedor.common.account

import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.data.bean.LoginReq
import com.jalnedor.common.data.bean.SendEmailReq
import com.jalnedor.common.data.bean.WaitEmailVerify
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.net.ApiExceptionHandler
import com.jalnedor.common.net.ApiManager
import com.jalnedor.common.net.BaseResponse
import com.proxy.valvoria.R
import coil.util.runNetCatching
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import testsupport.TestServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The account and network jobs, through ApiService with its interceptors and AccountManager,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountNetworkTest {

    /**
     * Reassigned in every setUp; the tests read the server's log and move its clock through this
     * field.
     */
    private lateinit var server: StubServer
    /**
     * A getter, not a stored value: each use reads ApiManager.getInstance.singleApiService again.
     */
    private val api get() = ApiManager.getInstance.singleApiService

    @Before
    fun setUp() {
        server = TestServer.fresh()
    }

    @Test
    fun silentGuestLoginStoresTokensAndOpenUserId() {
        // The assertions below run right after this call with no waiting, so the guest login must
        // have stored its tokens by the time it returns.
        AccountManager.instance.getGuestUserIfNeedSync()
        assertTrue(AccountManager.apiAccessToken().isNotEmpty())
        // Reads the raw key under which the refresh token is kept in the global key-value store,
        // so renaming that key breaks this test.
        assertTrue(getGlobalKV().getString("key_refresh_token", "")!!.isNotEmpty())
        assertTrue(AccountManager.getOpenUserId().isNotEmpty())
    }

    @Test
    fun emailLoginSucceedsAndWrongPasswordGetsTheServersError() = runBlocking {
        // nanoTime gives each run a new address, so registering it cannot collide with an account
        // made earlier on the same server.
        val email = "login${System.nanoTime()}@example.com"
        registerEmail(email, "secret1")

        val ok = api.login(LoginReq(email, "secret1", AccountManager.getOpenUserId()))
        assertTrue(ok.isSuccess)
        assertEquals(email, ok.data!!.user_info!!.email)
        assertFalse(ok.data!!.user_info!!.isVisitor)

        // Same account with a different password; the error text is the server's own and is
        // compared word for word.
        val wrong = api.login(LoginReq(email, "secret2", AccountManager.getOpenUserId()))
        assertFalse(wrong.isSuccess)
        assertEquals("Wrong e-mail or password", wrong.error)
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallRetried() = runBlocking {
        // A 60 s lifetime followed by a 120 s jump of the server clock makes the guest's access
        // token expire before the call below. The finally block restores 3600 for the other tests.
        server.setAccessTokenTtlSeconds(60)
        try {
            AccountManager.instance.getGuestUserIfNeedSync()
            val before = AccountManager.apiAccessToken()
            server.advanceTime(120)
            // The call goes out with the expired token. Success plus a changed token shows that it
            // was refreshed and the call retried.
            val info = api.getUserInfo()
            assertTrue(info.isSuccess)
            assertNotEquals(before, AccountManager.apiAccessToken())
        } finally {
            server.setAccessTokenTtlSeconds(3600)
        }
    }

    @Test
    fun userInfoIsFetchedAndCached() {
        val done = CountDownLatch(1)
        // refreshImmediately completes asynchronously. onSuccess releases the latch, and the await
        // fails the test after 20 s.
        PreferenceSettings.refreshImmediately(onSuccess = { done.countDown() })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        val cached = PreferenceSettings.getUserInfo()!!
        assertTrue(cached.isVisitor)
        // The user info is cached as JSON text under key_user_info; the raw string must hold the
        // visitor flag.
        assertTrue(getGlobalKV().getString("key_user_info", "")!!.contains("\"is_visitor\":true"))
    }

    @Test
    fun trackingEventsAreBatchedAndUploaded() {
        AccountManager.instance.getGuestUserIfNeedSync()
        // Tracking lines already in the log are counted first, so an earlier upload is not
        // mistaken for this batch.
        val before = server.log().count { it.startsWith("tracking: ") }
        repeat(20) { FLog.event("test_event_$it") }
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 50 ms until a new tracking line appears or 20 s pass. Reaching the deadline
        // does not fail here; the assertion below does.
        while (server.log().count { it.startsWith("tracking: ") } == before && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        val line = server.log().last { it.startsWith("tracking: ") }
        // The line itself is the failure message. All 20 events are expected in a single upload.
        assertTrue(line, line.startsWith("tracking: 20 events"))
    }

    @Test
    fun callWhileTheServerIsDownEndsInTheHandlersMessage() = runBlocking {
        // createApiService is expected to read this property when it builds the service. Port 1 on
        // loopback makes every call fail to connect, and finally restores the old URL for services
        // built later.
        val url = System.getProperty(ApiManager.BASE_URL_PROPERTY)
        System.setProperty(ApiManager.BASE_URL_PROPERTY, "http://127.0.0.1:1/")
        val down = try {
            ApiManager.createApiService()
        } finally {
            System.setProperty(ApiManager.BASE_URL_PROPERTY, url)
        }
        // runNetCatching turns the connection failure into a BaseResponse instead of letting it
        // throw.
        val response: BaseResponse<*> = runNetCatching(false) { down.getUserInfo() }
        assertFalse(response.isSuccess)
        // The toast is shown through the main looper, so the looper is idled before the response
        // and the toast are checked.
        ApiExceptionHandler.showToast(response)
        ShadowLooper.idleMainLooper()
        assertTrue(response.isProcessed)
        val text = RuntimeEnvironment.getApplication().getString(R.string.network_http_exception)
        val toast = org.robolectric.shadows.ShadowToast.getLatestToast()
        // The toast uses a custom view, and its message sits in tv_toast_text.
        assertEquals(text, toast.view!!.findViewById<android.widget.TextView>(R.id.tv_toast_text).text.toString())
    }

    /**
     * Registers through the e-mail flow: send the mail, open the link the server mailed, then
     * confirm with the verify_token from the first answer.
     */
    private suspend fun registerEmail(email: String, password: String) {
        val sent = api.sendEmail(SendEmailReq(email, password, 1))
        assertTrue(sent.error, sent.isSuccess)
        TestServer.open(server.lastMailLink(email))
        val verified = api.waitVerify(WaitEmailVerify(email, sent.data!!.verify_token, 1))
        assertTrue(verified.error, verified.isSuccess)
    }
}
