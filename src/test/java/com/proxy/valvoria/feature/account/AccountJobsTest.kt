/*
 * Drives the account tab and the screens it opens through the AccountScreens helpers, against a
 * fresh StubServer for each test. emailAccount registers and signs in a new e-mail user, while
 * googleAccount gives a user without an e-mail address. canLogIn asks the server directly whether
 * credentials still work, which is how the tests confirm that a password was set or an account
 * deleted. Screens are reached with click and next, dialogs and toasts are read with dialog and
 * toastAfter, and passUntil waits on async results. tearDown closes every activity.
 */
package com.proxy.valvoria.feature.account

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.jalnedor.common.account.AccountManager
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.data.bean.LoginReq
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.net.ApiManager
import com.jalnedor.common.utils.expand.KEY_APP_LANGUAGE
import com.jalnedor.common.utils.gson.GsonUtil
import com.jalnedor.common.vpn.VpnClientEngine
import com.jalnedor.common.vpn.VpnState
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.feature.account.fragment.FragmentSettingEmailPwd
import com.proxy.valvoria.feature.login.LoginActivity
import com.proxy.valvoria.feature.verifyemail.VerifyEmailFragment
import com.proxy.valvoria.feature.webview.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import stubserver.StubServer
import testsupport.AccountScreens.accountTab
import testsupport.AccountScreens.click
import testsupport.AccountScreens.closeAll
import testsupport.AccountScreens.dialog
import testsupport.AccountScreens.fresh
import testsupport.AccountScreens.googleAccount
import testsupport.AccountScreens.loggedIn
import testsupport.AccountScreens.next
import testsupport.AccountScreens.nextIntent
import testsupport.AccountScreens.page
import testsupport.AccountScreens.pass
import testsupport.AccountScreens.passUntil
import testsupport.AccountScreens.registerEmail
import testsupport.AccountScreens.string
import testsupport.AccountScreens.toastAfter
import testsupport.TestServer

/**
 * The account tab's jobs for a signed-in user: account settings (e-mail and password, the Google
 * link), logging out, deleting the account, the web pages and sharing the app.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Set in setUp; the tests read its log, its mail links and its clock.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = fresh()
    }

    @After
    fun tearDown() = closeAll()

    private fun emailAccount(): String {
        // System.nanoTime keeps each address distinct, so no registration collides with an earlier
        // one.
        val email = "acct${System.nanoTime()}@example.com"
        registerEmail(server, email, "secret1")
        loggedIn(email, "secret1")
        return email
    }

    /**
     * Logs in through the API with the device's open user id, bypassing the UI, and reports only
     * whether the call succeeded.
     */
    private fun canLogIn(email: String, password: String) =
        runBlocking { ApiManager.getInstance.singleApiService.login(LoginReq(email, password, AccountManager.getOpenUserId())) }.isSuccess

    @Test
    fun accountWithoutEmailSetsEmailAndPasswordThroughTheMailLink() {
        googleAccount()
        val email = "added${System.nanoTime()}@example.com"
        val (home, account) = accountTab()
        // A user without an e-mail address sees the complete-info prompt where the address would
        // be.
        assertEquals(string(R.string.account_complete_info), account.binding.tvEmail.text.toString())
        click(account.binding.llAvaEmail)
        val settings = next(AccountSettingActivity::class.java, home)
        click(settings.binding.cvUserName)
        val set = next(AccountSettingUserPwdActivity::class.java, settings)
        val form = page<FragmentSettingEmailPwd>(set)
        form.binding.etEmail.setText("no-mail")
        form.binding.etPassword.setText("secret1")
        // With the confirm field still empty, the button stays disabled.
        assertFalse(form.binding.btnConfirm.isEnabled)
        form.binding.etPasswordConfirm.setText("secret2")
        // Checks run in order: with both a malformed e-mail and mismatched passwords, the e-mail
        // message (tips_00) is shown; once the e-mail is valid, the mismatch message (tips_3) is
        // shown.
        assertEquals(string(R.string.forget_password_tips_00), toastAfter { click(form.binding.btnConfirm) })
        form.binding.etEmail.setText(email)
        assertEquals(string(R.string.forget_password_tips_3), toastAfter { click(form.binding.btnConfirm) })

        form.binding.etPasswordConfirm.setText("secret1")
        click(form.binding.btnConfirm)
        // runCatching is used because page fails until the verification fragment is showing.
        passUntil("the verification page") { runCatching { page<VerifyEmailFragment>(set) }.isSuccess }
        val wait = page<VerifyEmailFragment>(set)
        // Opening the server's latest mail link for the address verifies it, and the page's button
        // is enabled once the app notices.
        TestServer.open(server.lastMailLink(email))
        passUntil("the link to be seen") { wait.binding.tvBtn.isEnabled }
        click(wait.binding.tvBtn)
        // Confirming closes the settings page, stores the new e-mail in the user info and lets the
        // account log in with the new password.
        assertTrue(set.isFinishing)
        assertEquals(email, PreferenceSettings.getUserInfo()!!.email)
        assertTrue(canLogIn(email, "secret1"))
    }

    @Test
    fun googleIsLinkedAndAfterConfirmingUnlinked() {
        ShadowServiceManager.setServiceAvailability("credential", false)
        // The property gives this Google account a distinct subject, and the finally block clears
        // it so that it does not carry into other tests.
        System.setProperty("standin.google.sub", "4${System.nanoTime()}")
        try {
            emailAccount()
            val (home, account) = accountTab()
            click(account.binding.llAvaEmail)
            val settings = next(AccountSettingActivity::class.java, home)
            val state = settings.binding.tvLinkGoogleState
            passUntil("the link state") { state.text.toString() == string(R.string.setting_account_state_not_set) }

            // The first tap links at once and shows a toast; only unlinking asks for confirmation.
            assertEquals(string(R.string.setting_account_toast_link_success), toastAfter { click(settings.binding.cvLinkedGoogle) })
            passUntil("the linked state") { state.text.toString() == string(R.string.setting_account_state_linked) }

            click(settings.binding.cvLinkedGoogle)
            val ask = dialog<ConfirmDialog>()!!
            assertEquals(string(R.string.setting_account_unlink_dialog_title), ask.binding.tvTitle.text.toString())
            ask.binding.btnRight.performClick()
            passUntil("the unlinked state") { state.text.toString() == string(R.string.setting_account_state_not_set) }
            // The last remove_othersite call in the server log must have succeeded.
            assertTrue(server.log().last { it.contains("remove_othersite") }.contains("-> 200 10000"))
        } finally {
            System.clearProperty("standin.google.sub")
        }
    }

    @Test
    fun logoutAfterConfirmingDisconnectsAndAGuestTakesOver() {
        emailAccount()
        val token = AccountManager.apiAccessToken()
        val (_, account) = accountTab()
        // Node 1 is fetched from the API, stored as the selected node and connected directly
        // through VpnClientEngine, so the logout has a live tunnel to tear down.
        val node: VpnNode = runBlocking { ApiManager.getInstance.singleApiService.getVpnNodeList() }.data!!.nodes!!.first { it.app_node_id == 1 }
        getGlobalKV().putString("key_vpn_node_selected", GsonUtil.toJson(node))
        with(VpnClientEngine) { CoroutineScope(Dispatchers.Default).connectNode(node) }
        passUntil("the VPN to connect") { VpnClientEngine.getCurVpnStatus().event == VpnState.Connected }

        click(account.binding.menuLogOut)
        val ask = dialog<ConfirmDialog>()!!
        assertEquals(string(R.string.dialog_logout_subtitle), ask.binding.tvSubtitle.text.toString())
        ask.binding.btnRight.performClick()
        passUntil("the VPN to disconnect") { VpnClientEngine.getCurVpnStatus().event == VpnState.Disconnected }
        passUntil("the guest to show") { account.binding.tvHello.text.toString() == string(R.string.login) }
        assertTrue(PreferenceSettings.getUserInfo()!!.isVisitor)
        // The guest that takes over gets a new access token, not the signed-out user's.
        assertNotEquals(token, AccountManager.apiAccessToken())
        assertEquals(View.GONE, account.binding.menuLogOut.visibility)
    }

    @Test
    fun deleteAccountChecksItsFieldsAndDeletesAfterConfirming() {
        val email = emailAccount()
        val (home, account) = accountTab()
        click(account.binding.menuDeleteAccount)
        val delete = next(DeleteAccountActivity::class.java, home)
        assertEquals(email, delete.binding.etEmail.text.toString())
        val button = delete.binding.btnConfirm
        delete.binding.etPassword.setText("secret1")
        // The button stays disabled until the confirm field has text.
        assertFalse(button.isEnabled)
        delete.binding.etPasswordConfirm.setText("12345")
        // Checks run in order: the five-character "12345" fails the format rule first, and
        // "secret2" then fails the match rule.
        assertEquals(string(R.string.login_password_format_hint), toastAfter { click(button) })
        delete.binding.etPasswordConfirm.setText("secret2")
        assertEquals(string(R.string.login_password_confirm_rule_hint), toastAfter { click(button) })

        delete.binding.etPasswordConfirm.setText("secret1")
        click(button)
        val ask = dialog<ConfirmDialog>()!!
        assertEquals(string(R.string.dialog_delete_account_title), ask.binding.tvTitle.text.toString())
        // The success toast follows the dialog's confirm button, and the delete page then
        // finishes.
        assertEquals(string(R.string.delete_account_succeed), toastAfter { ask.binding.btnRight.performClick() })
        assertTrue(delete.isFinishing)
        passUntil("the guest to show") { account.binding.tvHello.text.toString() == string(R.string.login) }
        // The server no longer accepts the deleted account's credentials.
        assertFalse(canLogIn(email, "secret1"))
    }

    @Test
    fun termsAndPrivacyOpenInTheWebViewInTheAppsLanguage() {
        val (home, account) = accountTab()
        click(account.binding.tvTerms)
        val terms = next(WebViewActivity::class.java, home)
        // The page path carries the app's language, en here; storing "ar" under KEY_APP_LANGUAGE
        // switches the next page to /ar/.
        assertTrue(loadedUrl(terms).startsWith("https://app-site.example/en/termsofuse.html?timestamp="))

        getGlobalKV().putString(KEY_APP_LANGUAGE, "ar")
        click(account.binding.tvPrivacy)
        val privacy = next(WebViewActivity::class.java, home)
        assertTrue(loadedUrl(privacy).startsWith("https://app-site.example/ar/privacy.html?timestamp="))
    }

    private fun loadedUrl(activity: WebViewActivity): String {
        // The WebView is looked up as the first child of fl_web_view_container, and the shadow
        // reports the URL it last loaded.
        val web = activity.findViewById<View>(R.id.fl_web_view_container).let { (it as android.view.ViewGroup).getChildAt(0) as WebView }
        return shadowOf(web).lastLoadedUrl
    }

    @Test
    fun shareOffersTheStoreLinkThroughTheChooser() {
        val (home, account) = accountTab()
        click(account.binding.menuShare)
        val chooser = nextIntent(home)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        // Only the end of the shared text is checked, so any text before the store link is
        // allowed.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://play.google.com/store/apps/details?id=com.proxy.valvoria"))
    }

    @Test
    fun accountWithoutEmailIsSentToSetOneBeforeDeletingOrLinking() {
        googleAccount()
        val (home, account) = accountTab()
        // Both the delete menu and the Google link send a user without an e-mail address to the
        // e-mail setup page, after a toast.
        assertEquals(string(R.string.setting_account_toast_complete_account), toastAfter { click(account.binding.menuDeleteAccount) })
        next(AccountSettingUserPwdActivity::class.java, home)

        click(account.binding.llAvaEmail)
        val settings = next(AccountSettingActivity::class.java, home)
        assertEquals(string(R.string.setting_account_toast_complete_account), toastAfter { click(settings.binding.cvLinkedGoogle) })
        next(AccountSettingUserPwdActivity::class.java, settings)
    }

    @Test
    fun deleteWithAWrongPasswordKeepsTheAccount() {
        val email = emailAccount()
        val (home, account) = accountTab()
        click(account.binding.menuDeleteAccount)
        val delete = next(DeleteAccountActivity::class.java, home)
        // Matching but wrong passwords pass the form checks, so the refusal can only come from the
        // server.
        delete.binding.etPassword.setText("secret2")
        delete.binding.etPasswordConfirm.setText("secret2")
        click(delete.binding.btnConfirm)
        val message = toastAfter { dialog<ConfirmDialog>()!!.binding.btnRight.performClick() }
        // The toast must be the message the server logged for its last /sso/cancel call, and the
        // account must survive.
        assertTrue(server.log().last { it.contains("/sso/cancel") }.endsWith(" $message"))
        assertFalse(delete.isFinishing)
        assertEquals(email, PreferenceSettings.getUserInfo()!!.email)
        assertTrue(canLogIn(email, "secret1"))
    }

    @Test
    fun loggedInUserWhoseSessionCannotBeRenewedIsSentToLogin() {
        emailAccount()
        val (home, account) = accountTab()
        // Advancing the server clock by 31 × 24 × 3600 = 2,678,400 seconds takes the session past
        // the point where the server will renew it.
        server.advanceTime(31L * 24 * 3600)
        click(account.binding.llAvaEmail)
        val settings = next(AccountSettingActivity::class.java, home)
        // Opening settings needs the dead session, so the app starts LoginActivity, puts a guest
        // in place of the user and closes the settings page.
        passUntil("the login page") { nextIntent(home)?.component?.className == LoginActivity::class.java.name }
        passUntil("a guest to take over and the settings to close") {
            PreferenceSettings.getUserInfo()!!.isVisitor && settings.isFinishing
        }
    }
}
