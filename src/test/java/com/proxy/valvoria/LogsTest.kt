/*
 * A single Robolectric test of the logs screen. It writes today's log through VpnLog, then adds an
 * older log file and a file that does not follow the log naming. It opens the screen with five
 * taps on Home's title and checks the file list, the upload, the zipped share and the delete. The
 * file list's rows are read from the RecyclerView's attached children.
 */
package com.proxy.valvoria

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnedor.common.log.TXLogImpl
import com.jalnedor.common.log.VpnLog
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.feature.home.fragment.HomeFragment
import com.proxy.valvoria.log.LogsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowServiceManager
import testsupport.SettingsScreens.closeAll
import testsupport.SettingsScreens.launchApp
import testsupport.SettingsScreens.outside
import testsupport.SettingsScreens.pass
import testsupport.SettingsScreens.reach
import testsupport.SettingsScreens.tap
import testsupport.SettingsScreens.until
import testsupport.TestServer

/**
 * The logs screen behind Home's title: its files, upload, share and delete. (The log folder is
 * fixed when the logger first loads, so this class holds one test.)
 */
@RunWith(RobolectricTestRunner::class)
class LogsTest {

    @After
    fun tearDown() = closeAll()

    /**
     * Only attached child views are returned, meaning the rows that have been laid out, not the
     * adapter's items.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    private fun View.name() = findViewById<TextView>(R.id.tvFileName).text.toString()

    @Test
    fun logFilesAreListedUploadedSharedAndDeleted() {
        ShadowServiceManager.setServiceAvailability("credential", false)
        val server = TestServer.fresh()
        // Today's file name comes from the same helpers the logger uses, so the test does not
        // spell out the date format.
        val today = TXLogImpl.getLogFileName(TXLogImpl.getDateStr(System.currentTimeMillis()))
        // Logging a line is what makes today's file appear; the wait below covers a write that is
        // not immediate.
        VpnLog.d("LogsTest", "a line of today's log")
        VpnLog.logsDir.mkdirs()
        VpnLog.logsDir.resolve("log_2020-01-01.txt").writeText("an older log\n")
        // This name does not follow the log_ pattern, and the screen is expected to leave it out,
        // giving two rows.
        VpnLog.logsDir.resolve("notes.txt").writeText("not a log\n")
        until("today's log") { VpnLog.logsDir.resolve(today).exists() }

        val home = launchApp()
        val title = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.tvTitle
        // Five taps on the title, 100 ms apart, open the logs screen.
        repeat(5) {
            title.performClick()
            pass(100)
        }
        val list = reach<LogsActivity>().binding.recyclerView
        // until returns the block's value once it is non-null, and takeIf yields null until
        // exactly two rows exist.
        val rows = until("the log files") { rows(list).takeIf { it.size == 2 } }
        // Today's file comes before the older one.
        assertEquals(listOf(today, "log_2020-01-01.txt"), rows.map { it.name() })

        tap(rows[0].findViewById(R.id.tvUpload))
        until("the upload") { server.log().any { it.startsWith("log upload from user ") } }

        tap(rows[0])
        // Share requests leaving the app are collected in outside, and the latest one should be
        // the chooser.
        val chooser = until("the share sheet") { outside.lastOrNull() }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The shared file is today's log zipped, served through the app's file provider under
        // logs/.
        assertEquals("content://com.proxy.valvoria.provider/logs/" + today.removeSuffix(".txt") + ".zip", uri.toString())
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        rows[1].performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertTrue(dialog.isShowing)
        // The file stays on disk until the confirm dialog's right button is pressed.
        assertTrue(VpnLog.logsDir.resolve("log_2020-01-01.txt").exists())
        dialog.binding.btnRight.performClick()
        until("the deleted row") { rows(list).map { it.name() } == listOf(today) }
        assertFalse(VpnLog.logsDir.resolve("log_2020-01-01.txt").exists())
    }
}
