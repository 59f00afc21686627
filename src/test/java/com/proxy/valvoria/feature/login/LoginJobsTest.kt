/*
 * Robolectric tests that run the login, Google sign-in, registration and password-reset flows
 * through the app's activities and fragments against a StubServer, using the AccountScreens
 * helpers. Each test fills in fields, taps with click, which first waits out the 800 ms tap guard,
 * and then polls with passUntil until an activity finishes, a fragment shows or a toast appears.
 * The next helper checks that the activity an earlier screen asked for has the expected class,
 * then starts it. setUp gives each test a fresh server and cleared saved state, and tearDown
 * closes every started screen. E-mail addresses get a System.nanoTime() suffix so each run uses a
 * new account.
 */
package com.proxy.valvoria.feature.login

import android.content.Intent
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.feature.home.HomeActivity
import com.proxy.valvoria.feature.home.fragment.AccountFragment
import com.proxy.valvoria.feature.login.forgetpwd.ForgetPwdActivity
import com.proxy.valvoria.feature.login.fragment.LoginFragment
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.livedata.LiveDataBus
import com.jalnedor.common.livedata.LoginEvent
import com.jalnedor.common.net.ApiManager
import com.proxy.valvoria.custome.dialog.ExitVerifyEmailDialog
import com.proxy.valvoria.feature.login.forgetpwd.ForgetPwdEmailFragment
import com.proxy.valvoria.feature.login.forgetpwd.VerifyCodeFragment
import com.proxy.valvoria.feature.login.fragment.RegisterByOtherSiteFragment
import com.proxy.valvoria.feature.login.fragment.RegisterFragment
import com.proxy.valvoria.feature.verifyemail.VerifyEmailFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import testsupport.AccountScreens.clickLink
import testsupport.AccountScreens.nextIntent
import testsupport.AccountScreens.pass
import testsupport.TestServer
import testsupport.AccountScreens.accountTab
import testsupport.AccountScreens.click
import testsupport.AccountScreens.closeAll
import testsupport.AccountScreens.fresh
import testsupport.AccountScreens.dialog
import testsupport.AccountScreens.next
import testsupport.AccountScreens.page
import testsupport.AccountScreens.passUntil
import testsupport.AccountScreens.registerEmail
import testsupport.AccountScreens.start
import testsupport.AccountScreens.string
import testsupport.AccountScreens.toastAfter

/**
 * Logging in, signing in with Google, registering and resetting the password, from the account
 * tab through the login screens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * Set before each test; read by nodeListCalls, lastMailLink and refusal.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // fresh() clears the app's saved state, marks the first-start guide as seen and returns
        // the server that later requests go to.
        server = fresh()
    }

    /**
     * closeAll destroys the started activities and clears the LiveDataBus map and the user flow's
     * replay cache; without it the next test's Application would be handed this test's user.
     */
    @After
    fun tearDown() = closeAll()

    /** The login screen as the app opens it (AccountFragment, jumpToLogin, the purchase page). */
    private fun loginPage(from: String = "from_home"): LoginActivity = start(
        LoginActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("default_page", 0).putExtra("from", from)
    )

    /** The sign-up page, as jumpToLogin(toRegister = true) opens it. */
    private fun signUpPage(): LoginActivity = start(
        LoginActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("default_page", 1)
    )

    /**
     * Counts logged requests whose line starts with the node-list path; tests compare a count
     * taken before an action with later values rather than with a fixed number.
     */
    private fun nodeListCalls() = server.log().count { it.startsWith("GET /api/v2/node/list") }

    @Test
    fun emailLoginOpensHomeWithTheAccountAndReloadsTheNodes() {
        val email = "login${System.nanoTime()}@example.com"
        // Creates and verifies the account directly through the API, so the UI flow starts from an
        // existing account.
        registerEmail(server, email, "secret1")
        val (home, account) = accountTab()
        click(account.binding.llAvaEmail)
        // Passing home makes next read the intent that HomeActivity asked for, not the
        // application's.
        val login = next(LoginActivity::class.java, home)
        val page = page<LoginFragment>(login)
        page.binding.etEmail.setText(email)
        page.binding.etPassword.setText("secret1")
        // Taken just before the tap, so a later larger count shows that the reload came from this
        // login.
        val before = nodeListCalls()

        click(page.binding.btnConfirm)
        // passUntil gives up after 20 s of real time.
        passUntil("login to finish") { login.isFinishing }
        val newHome = next(HomeActivity::class.java, login)
        passUntil("the nodes to be reloaded") { nodeListCalls() > before }
        // Tab index 3 is the account tab, the same one accountTab taps.
        newHome.binding.tabGroup.getTabAt(3)!!.view.performClick()
        val shown = page<AccountFragment>(newHome)
        passUntil("the account to show") { shown.binding.tvEmail.text.toString() == email }
        assertEquals(string(R.string.hello_guest), shown.binding.tvHello.text.toString())
    }

    @Test
    fun loginChecksItsFieldsAndAfterThreeFailuresOffersTheReset() {
        val email = "fail${System.nanoTime()}@example.com"
        registerEmail(server, email, "secret1")
        val login = loginPage()
        val page = page<LoginFragment>(login)
        val button = page.binding.btnConfirm

        // The button stays disabled while both fields are empty and turns enabled once both have
        // text, even with a malformed address; the format is only checked on the tap, which
        // reports it as a toast.
        assertFalse(button.isEnabled)
        page.binding.etEmail.setText("not-an-email")
        assertFalse(button.isEnabled)
        page.binding.etPassword.setText("secret1")
        assertTrue(button.isEnabled)
        assertEquals(string(R.string.login_email_format_hint), toastAfter { click(button) })

        page.binding.etEmail.setText(email)
        // Passwords of 5 and 21 characters are both refused, while the 7-character "secret1"
        // passes the format check.
        for (password in listOf("12345", "x".repeat(21))) {
            page.binding.etPassword.setText(password)
            assertEquals(string(R.string.login_password_format_hint), toastAfter { click(button) })
        }

        page.binding.etPassword.setText("secret2")
        // The first two wrong passwords only toast the server's message; the third opens the
        // forgot-password ConfirmDialog.
        repeat(2) {
            assertEquals("Wrong e-mail or password", toastAfter { click(button) })
            assertTrue(dialog<ConfirmDialog>() == null)
        }
        click(button)
        passUntil("the forgot-password dialog") { dialog<ConfirmDialog>() != null }
        val forgot = dialog<ConfirmDialog>()!!
        assertEquals(string(R.string.dialog_is_forget_pwd), forgot.binding.tvSubtitle.text.toString())
        // The right button leads to ForgetPwdActivity, while the login screen stays open beneath
        // it.
        forgot.binding.btnRight.performClick()
        next(ForgetPwdActivity::class.java)
        assertFalse(login.isFinishing)
    }

    @Test
    fun googleSignUpMakesAnAccountThatTheNextSignInFinds() {
        // The "credential" system service is marked unavailable for this run, and the system
        // property gives a unique Google subject; finally clears the property so later tests do
        // not inherit it.
        ShadowServiceManager.setServiceAvailability("credential", false)
        System.setProperty("standin.google.sub", "3${System.nanoTime()}")
        try {
            // The guest user is fetched before sign-up so the new account's user_id can be shown
            // to differ from it.
            val guest = runBlocking { ApiManager.getInstance.singleApiService.getUserInfo() }.data!!
            val signUp = signUpPage()
            click(page<RegisterByOtherSiteFragment>(signUp).binding.osContinueGoogle)
            passUntil("sign-up to finish") { signUp.isFinishing }
            next(HomeActivity::class.java, signUp)
            // After sign-up the saved user must be a real account, not a visitor.
            val made = PreferenceSettings.getUserInfo()!!
            assertFalse(made.isVisitor)
            assertNotEquals(guest.user_id, made.user_id)

            // Another device (or this one after a fresh install) signs in with the same account.
            fresh()
            val login = loginPage()
            click(page<LoginFragment>(login).binding.osContinueGoogle)
            passUntil("sign-in to finish") { login.isFinishing }
            next(HomeActivity::class.java, login)
            // The property still holds the same subject after fresh(), so sign-in must land on the
            // user_id created above.
            assertEquals(made.user_id, PreferenceSettings.getUserInfo()!!.user_id)
        } finally {
            System.clearProperty("standin.google.sub")
        }
    }

    @Test
    fun closedGooglePickerLeavesTheLoginPageAsItWas() {
        ShadowServiceManager.setServiceAvailability("credential", false)
        System.setProperty("standin.google.sub", "")
        try {
            val login = loginPage()
            // Baselines: after 500 ms the page must not finish, no new toast may appear, and no
            // logged request after this point may contain "othersite".
            val calls = server.log().size
            val toasts = ShadowToast.shownToastCount()
            click(page<LoginFragment>(login).binding.osContinueGoogle)
            pass(500)
            assertFalse(login.isFinishing)
            assertEquals(toasts, ShadowToast.shownToastCount())
            assertFalse(server.log().drop(calls).any { it.contains("othersite") })
        } finally {
            System.clearProperty("standin.google.sub")
        }
    }

    @Test
    fun registrationWaitsForTheMailLinkAndAsksBeforeLeaving() {
        val email = "new${System.nanoTime()}@example.com"
        val login = loginPage()
        // clickLink taps the ClickableSpan over the sign-up words inside tvSignUp's text.
        clickLink(page<LoginFragment>(login).binding.tvSignUp, string(R.string.login_sign_up))
        click(page<RegisterByOtherSiteFragment>(login).binding.osContinueEmail)
        val form = page<RegisterFragment>(login)
        form.binding.etEmail.setText(email)
        form.binding.etPassword.setText("secret1")
        form.binding.etPasswordConfirm.setText("secret2")
        // Mismatched passwords are refused with a toast, and the form stays in place for the retry
        // below.
        assertEquals(string(R.string.login_password_confirm_rule_hint), toastAfter { click(form.binding.btnConfirm) })

        form.binding.etPasswordConfirm.setText("secret1")
        // page throws while the fragment is absent, so runCatching turns it into a poll; the
        // helper submits the form each time it is called.
        fun waitPage(): VerifyEmailFragment {
            click(form.binding.btnConfirm)
            passUntil("the verification page") { runCatching { page<VerifyEmailFragment>(login) }.isSuccess }
            return page<VerifyEmailFragment>(login)
        }
        // Leaving while waiting asks first; "Exit" goes back to the form.
        @Suppress("DEPRECATION") waitPage().let { login.onBackPressed() }
        dialog<ExitVerifyEmailDialog>()!!.binding.btnLeft.performClick()
        assertTrue(page<RegisterFragment>(login) === form)

        val wait = waitPage()
        // Until the mailed link is opened, the wait page shows the "required" state and its button
        // is disabled.
        assertEquals(string(R.string.verify_email_state_required), wait.binding.tvVerifyTextState.text.toString())
        assertFalse(wait.binding.tvBtn.isEnabled)
        @Suppress("DEPRECATION") login.onBackPressed()
        val ask = dialog<ExitVerifyEmailDialog>()!!
        assertEquals(string(R.string.verify_dialog_btn_stay), ask.binding.btnRight.text.toString())
        // The right button is labelled stay and keeps the wait page showing.
        ask.binding.btnRight.performClick()
        assertTrue(wait.isVisible)

        // Opening the server's last link for this address is what lets the wait page switch to the
        // success state and enables its button.
        TestServer.open(server.lastMailLink(email))
        passUntil("the link to be seen") { wait.binding.tvVerifyTextState.text.toString() == string(R.string.verify_email_state_success) }
        click(wait.binding.tvBtn)
        passUntil("registration to finish") { login.isFinishing }
        next(HomeActivity::class.java, login)
        assertEquals(email, PreferenceSettings.getUserInfo()!!.email)
    }

    @Test
    fun mailStepsShowTheServersRefusal() {
        val email = "taken${System.nanoTime()}@example.com"
        registerEmail(server, email, "secret1")
        // Returns the last logged verify request; the tests check that the line ends with the
        // toast text, tying the toast to the server's refusal.
        fun refusal() = server.log().last { it.contains("/sso/email/verify") }

        // Registering an address that is taken.
        val login = signUpPage()
        click(page<RegisterByOtherSiteFragment>(login).binding.osContinueEmail)
        val form = page<RegisterFragment>(login)
        form.binding.etEmail.setText(email)
        form.binding.etPassword.setText("secret1")
        form.binding.etPasswordConfirm.setText("secret1")
        var message = toastAfter { click(form.binding.btnConfirm) }
        assertTrue(refusal().endsWith(" $message"))
        // After the refusal the form is still showing, so the user can change the address.
        assertTrue(form.isVisible)

        // Resetting the password of an address that has no account.
        val reset = start(ForgetPwdActivity::class.java)
        // ForgetPwdActivity is started directly here, not from the login page.
        val step = page<ForgetPwdEmailFragment>(reset)
        step.binding.etEmail.setText("nobody${System.nanoTime()}@example.com")
        message = toastAfter { click(step.binding.btnConfirm) }
        assertTrue(refusal().endsWith(" $message"))
        assertTrue(step.isVisible)
    }

    @Test
    fun forgottenPasswordIsResetThroughTheMailLinkAndTheNewOneLogsIn() {
        val email = "reset${System.nanoTime()}@example.com"
        registerEmail(server, email, "secret1")
        val login = loginPage()
        click(page<LoginFragment>(login).binding.tvForgetPwd)
        val reset = next(ForgetPwdActivity::class.java, login)
        val step = page<ForgetPwdEmailFragment>(reset)
        // Confirm stays disabled until an address is entered.
        assertFalse(step.binding.btnConfirm.isEnabled)
        step.binding.etEmail.setText(email)
        click(step.binding.btnConfirm)
        // The mail is sent once VerifyCodeFragment shows.
        passUntil("the wait for the link") { runCatching { page<VerifyCodeFragment>(reset) }.isSuccess }

        TestServer.open(server.lastMailLink(email))
        // After the link is opened, the e-mail step shows again with the new-password group
        // visible.
        passUntil("the new-password step") { step.isVisible && step.binding.groupSavePwd.visibility == android.view.View.VISIBLE }
        step.binding.etPassword.setText("newpass1")
        step.binding.etPasswordConfirm.setText("newpass2")
        assertEquals(string(R.string.login_password_confirm_rule_hint), toastAfter { click(step.binding.btnConfirm) })
        step.binding.etPasswordConfirm.setText("newpass1")
        // A matching pair shows the finish toast, and the reset activity finishes at once.
        assertEquals(string(R.string.login_forget_finish_hint), toastAfter { click(step.binding.btnConfirm) })
        assertTrue(reset.isFinishing)

        // The login activity from before the reset is still open, so the new password is tried on
        // it.
        val form = page<LoginFragment>(login)
        form.binding.etEmail.setText(email)
        form.binding.etPassword.setText("newpass1")
        click(form.binding.btnConfirm)
        passUntil("login with the new password") { login.isFinishing }
        assertEquals(email, PreferenceSettings.getUserInfo()!!.email)
    }

    @Test
    fun loginFromThePurchasePageReturnsThereInsteadOfOpeningHome() {
        val email = "buyer${System.nanoTime()}@example.com"
        registerEmail(server, email, "secret1")
        var announced = false
        // observeForever sets the flag on any LoginEvent; tearDown's closeAll clears the bus so
        // the observer does not outlive the test.
        LiveDataBus.getLiveData(LoginEvent::class.java).observeForever { announced = true }
        // from_product is the purchase-page origin that changes where a finished login goes.
        val login = loginPage(from = "from_product")
        val form = page<LoginFragment>(login)
        form.binding.etEmail.setText(email)
        form.binding.etPassword.setText("secret1")
        click(form.binding.btnConfirm)
        passUntil("login to finish") { login.isFinishing }
        // The extra 500 ms gives any activity start time to be recorded before it is checked for.
        pass(500)
        assertTrue(announced)
        // No intent from the login screen or the application means Home was not opened; the login
        // only finished and announced itself.
        assertNull(nextIntent(login))
    }
}
