/*
 * Tests the feedback flow from the settings tab with the SettingsScreens helpers against a
 * StubServer. One test follows the whole path: sign up, write a log line, open feedback from home,
 * pick an issue, send, then check the toast and the server's log for both the feedback and the
 * uploaded log. The other tests check the visitor and empty-text refusals and the per-issue draft.
 * setUp marks the credential service as unavailable, resets coil.util's stored context and records
 * where this test's server log lines begin; tearDown closes every screen.
 */
package com.proxy.valvoria

import android.app.Activity
import android.content.Intent
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.jalnedor.common.log.TXLogImpl
import com.jalnedor.common.log.VpnLog
import com.proxy.valvoria.feature.home.feedback.FeedBackActivity
import com.proxy.valvoria.feature.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowServiceManager
import stubserver.StubServer
import testsupport.SettingsScreens.app
import testsupport.SettingsScreens.back
import testsupport.SettingsScreens.closeAll
import testsupport.SettingsScreens.lastToast
import testsupport.SettingsScreens.launchApp
import testsupport.SettingsScreens.reach
import testsupport.SettingsScreens.signUp
import testsupport.SettingsScreens.start
import testsupport.SettingsScreens.tab
import testsupport.SettingsScreens.tap
import testsupport.SettingsScreens.texts
import testsupport.SettingsScreens.until
import testsupport.TestServer

/**
 * Feedback from the settings tab: the server's issue list, an issue's page, and what is sent.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    /**
     * Reassigned in every setUp.
     */
    private lateinit var server: StubServer
    /**
     * Index in the server's log where this test's lines begin.
     */
    private var logStart = 0

    /** The server's log lines of this test. */
    private fun serverLog() = server.log().drop(logStart)

    @Before
    fun setUp() {
        // Reports the "credential" system service as unavailable to the screens under test.
        ShadowServiceManager.setServiceAvailability("credential", false)
        server = TestServer.fresh()
        logStart = server.log().size
        // Robolectric creates a new Application for each test, so a context kept here from an
        // earlier test is cleared.
        coil.util.internalCtx = null
    }

    @After
    fun tearDown() = closeAll()

    /** The issue titles the list shows, once loaded. */
    private fun issues(screen: Activity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.rvIssueList)
        // until keeps calling the block until it returns non-null. takeIf turns an empty list into
        // null, so the wait lasts until rows are laid out, and each row must hold exactly one
        // text.
        return until("the issue list") { (0 until list.childCount).map { texts(list.getChildAt(it)).single() }.takeIf { it.isNotEmpty() } }
    }

    private fun openIssue(screen: Activity, title: String) {
        issues(screen)
        val list = screen.findViewById<RecyclerView>(R.id.rvIssueList)
        // Taps the row whose only text equals the title; first() throws if no row has it.
        tap((0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).single() == title })
    }

    private fun openFeedback(): FeedBackActivity = start(Intent(app, FeedBackActivity::class.java))

    @Test
    fun feedbackIsSentWithTheLog() {
        // The returned user's id is what the server log lines below must name.
        val user = signUp(vip = false)
        VpnLog.d("FeedbackTest", "a line of today's log")
        // The log file named after today's date must exist before sending, so there is a log to
        // upload.
        until("today's log") { VpnLog.logsDir.resolve(TXLogImpl.getLogFileName(TXLogImpl.getDateStr(System.currentTimeMillis()))).exists() }
        val home = launchApp()
        // Tab 2 is the settings tab that holds the feedback card.
        tab(home, 2)
        tap(home.findViewById(R.id.cvFeedBack))
        val screen = reach<FeedBackActivity>()
        // Issues appear in the server's order; "Slow speed" is the second one, which matches
        // "problem 2" in the server log below.
        assertEquals(listOf("Cannot connect", "Slow speed", "Payment problem", "Other"), issues(screen))

        openIssue(screen, "Slow speed")
        until("the issue's title") { texts(screen.binding.toolBar).contains("Slow speed") }
        // Sending the log is switched on by default.
        assertTrue(screen.findViewById<CompoundButton>(R.id.switchLog).isChecked)
        screen.findViewById<EditText>(R.id.edProblem).setText("Pages load slowly in the evening")
        tap(screen.findViewById(R.id.btnConfirm))
        until("the server's answer") { lastToast() == app.getString(R.string.submit_feed_back_successfully) }
        assertTrue(screen.isFinishing)
        val log = serverLog()
        assertTrue(log.contains("feedback from user ${user.user_id} on problem 2"))
        // The log goes up as a separate upload, logged with the same user id.
        assertTrue(log.any { it.startsWith("log upload from user ${user.user_id}: ") })
    }

    @Test
    fun aVisitorIsAskedToLogIn() {
        // No sign-up here, so the screen is used as a visitor.
        val screen = openFeedback()
        openIssue(screen, "Other")
        screen.findViewById<EditText>(R.id.edProblem).setText("Hello")
        tap(screen.findViewById(R.id.btnConfirm))
        // A visitor gets the login toast and is sent to the login screen, and nothing reaches the
        // server.
        assertEquals(app.getString(R.string.login_in_check_out), lastToast())
        reach<LoginActivity>()
        assertFalse(serverLog().any { it.startsWith("feedback from") })
    }

    @Test
    fun emptyContentGetsItsMessage() {
        signUp(vip = false)
        val screen = openFeedback()
        openIssue(screen, "Other")
        tap(screen.findViewById(R.id.btnConfirm))
        // With no text, the toast shows the description hint and nothing is sent.
        assertEquals(app.getString(R.string.problem_description_hint), lastToast())
        assertFalse(serverLog().any { it.startsWith("feedback from") })
    }

    @Test
    fun aDraftIsKeptForItsIssueWhenGoingBack() {
        val screen = openFeedback()
        openIssue(screen, "Cannot connect")
        screen.findViewById<EditText>(R.id.edProblem).setText("Draft")
        tap(screen.findViewById(R.id.switchLog))
        // Back from an issue's page returns to the issue list inside the same activity instead of
        // finishing it.
        back()
        assertFalse(screen.isFinishing)
        openIssue(screen, "Slow speed")
        // A different issue starts with an empty text box.
        assertEquals("", screen.findViewById<EditText>(R.id.edProblem).text.toString())
        back()
        openIssue(screen, "Cannot connect")
        assertEquals("Draft", screen.findViewById<EditText>(R.id.edProblem).text.toString())
        // Both the text and the switched-off log switch are kept for the issue they were entered
        // on.
        assertFalse(screen.findViewById<CompoundButton>(R.id.switchLog).isChecked)
    }
}
