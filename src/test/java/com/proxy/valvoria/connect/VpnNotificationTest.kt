/*
 * Connects node 1 from Home, then reads the OpenVPNService foreground notification through
 * Robolectric's shadows. Its RemoteViews are inflated to check the title and the node name, and
 * its content intent must target HomeActivity. The test then removes the notification, pauses and
 * resumes the last-started activity, and expects the notification back before the final tap
 * disconnects.
 */
package com.proxy.valvoria.connect

import android.app.Service
import android.widget.FrameLayout
import android.widget.TextView
import com.jalnedor.common.vpn.VpnState
import com.proxy.valvoria.R
import com.proxy.valvoria.feature.home.HomeActivity
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ConnectDriver
import testsupport.StartedServices

/**
 * The VPN service's foreground notification: the app and node names, a tap opens Home, and Home
 * coming back puts it up again once it was taken down.
 */
@RunWith(RobolectricTestRunner::class)
class VpnNotificationTest {

    @Test
    fun theTunnelHasANotificationThatHomeRestores() = with(ConnectDriver()) {
        val home = launch()
        select(1)
        home.binding.ivConnect.performClick()
        until("Connected") { state() == VpnState.Connected }
        val service = StartedServices.get(OpenVPNService::class.java)!!
        val notification = shadowOf(service).lastForegroundNotification!!
        // contentView is a RemoteViews, so it is applied into a throwaway FrameLayout to read its
        // TextViews.
        val shown = notification.contentView.apply(app, FrameLayout(app))
        assertEquals(app.getString(R.string.app_name), shown.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("USA-01", shown.findViewById<TextView>(R.id.tvSubtitle).text.toString())
        assertEquals(HomeActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        assertTrue(shadowOf(service).isForegroundStopped)
        // Pausing and resuming the activity runs its resume path, which must put the foreground
        // notification up again.
        controllers.last().pause().resume()
        until("the notification back") { !shadowOf(service).isForegroundStopped }
        assertFalse(shadowOf(service).isForegroundStopped)

        // Past the button's 800 ms debounce.
        pump(1000)
        home.binding.ivConnect.performClick()
        until("Disconnected") { state() == VpnState.Disconnected }
    }
}
