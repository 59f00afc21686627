/*
 * Draws a home-screen widget from the VPN's state: a status text, a connect or disconnect label,
 * and a button that opens Home with the matching action. Subclasses pass only their layout. The
 * shared refresh broadcast makes each receiving subclass redraw all of its widgets through
 * onUpdate.
 */
package com.proxy.valvoria.feature.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import com.jalnedor.common.vpn.VpnClientEngine
import com.proxy.valvoria.R
import com.proxy.valvoria.feature.home.HomeActivity

/**
 * A home-screen widget: the VPN state and a button that opens Home to connect or disconnect.
 */
abstract class FastAppWidgetProvider(@LayoutRes private val layoutId: Int) : AppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent) {
        // The base class runs first, so the system's own widget actions still reach onUpdate as
        // usual.
        super.onReceive(context, intent)
        // ConnectVpnNodesWrapper sends this whenever the VPN connects or disconnects.
        if (intent.action == ACTION_REFRESH) {
            val manager = AppWidgetManager.getInstance(context.applicationContext)
            // javaClass is the concrete subclass, so only that size's widgets are found; with none
            // placed, the array is empty.
            onUpdate(context, manager, manager.getAppWidgetIds(ComponentName(context, javaClass)))
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val connected = VpnClientEngine.isVPNActive()
        val views = RemoteViews(context.packageName, layoutId)
        views.setTextViewText(
            R.id.tvStatus,
            context.getString(if (connected) R.string.fast_tile_active_connected else R.string.home_vpn_status_disconnected_tip)
        )
        views.setTextViewText(
            R.id.btnConnect,
            context.getString(if (connected) R.string.widget_disconnect else R.string.notification_connect)
        )
        // HomeActivity reads the data's scheme-specific part: "connect" or "disconnect".
        val intent = Intent(context, HomeActivity::class.java)
            .setData(Uri.fromParts("widget", if (connected) "disconnect" else "connect", null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The layout id is the request code, so the small and middle widgets keep separate pending
        // intents, and FLAG_UPDATE_CURRENT swaps in the new action on each redraw.
        views.setOnClickPendingIntent(
            R.id.btnConnect,
            PendingIntent.getActivity(context, layoutId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
        // Every widget of this class gets the same views, so all of them show one state.
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }

    companion object {
        const val ACTION_REFRESH = "android.appwidget.action.APPWIDGET_REFRESH"
    }
}
