/*
 * Closes the app, creates a small widget with Robolectric's AppWidgetManager shadow, and clicks
 * its button twice. Each click must start HomeActivity with a data URI whose scheme-specific part
 * is "connect" or "disconnect". The widget's button text and status text must then follow the
 * resulting VPN state.
 */
package com.proxy.valvoria.connect

import android.appwidget.AppWidgetManager
import android.widget.TextView
import com.jalnedor.common.vpn.VpnState
import com.proxy.valvoria.R
import com.proxy.valvoria.feature.home.HomeActivity
import com.proxy.valvoria.feature.widget.small.FastSmallAppWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ConnectDriver

/**
 * The home-screen widget's button opens Home with "connect" or "disconnect", and the widget
 * follows the VPN state.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetConnectTest {

    @Test
    fun theWidgetButtonConnectsAndDisconnectsThroughHome() = with(ConnectDriver()) {
        launch()
        closeAll()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(FastSmallAppWidgetProvider::class.java, R.layout.fast_widget_layout_small)
        // Re-reads the view on each call, so later checks see the widget as it was last drawn.
        val button = { widgets.getViewFor(id).findViewById<TextView>(R.id.btnConnect) }
        assertEquals(app.getString(R.string.notification_connect), button().text.toString())

        button().performClick()
        until("Home from the widget") { controllers.any { it.get() is HomeActivity } }
        // The action travels as the scheme-specific part of the intent's data URI.
        assertEquals("connect", top().intent.data!!.schemeSpecificPart)
        until("Connected from the widget") { state() == VpnState.Connected }
        until("the widget to follow") { button().text.toString() == app.getString(R.string.widget_disconnect) }
        assertEquals(app.getString(R.string.fast_tile_active_connected), widgets.getViewFor(id).findViewById<TextView>(R.id.tvStatus).text.toString())

        // Closing all activities first makes the second click start Home anew, so its intent
        // carries "disconnect".
        closeAll()
        button().performClick()
        until("Home from the widget again") { controllers.any { it.get() is HomeActivity } }
        assertEquals("disconnect", top().intent.data!!.schemeSpecificPart)
        until("Disconnected from the widget") { state() == VpnState.Disconnected }
        until("the widget to follow back") { button().text.toString() == app.getString(R.string.notification_connect) }
    }
}
