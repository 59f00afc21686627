/*
 * Makes a running service a foreground service with one ongoing notification. A low-importance
 * channel is registered first, then two custom layouts are filled with the same texts, a tap
 * target is chosen, and the built notification is handed to startForeground.
 */
package coil.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.push.PushManager
import com.proxy.valvoria.R

/**
 * The channel registered below and the builder must use this same id, or the notification posts to
 * a channel that does not exist.
 */
private const val VPN_CHANNEL_ID = "vpn_service_channel"
private const val VPN_NOTIFICATION_ID = 1

/**
 * Makes this VPN service a foreground service with the app's notification: the collapsed and
 * expanded notification layouts with the app name and the selected node, opening
 * PushManager.mNotificationActivityClass (else the launcher activity) on a tap. Posting it again
 * replaces it.
 */
fun Service.startForegroundNotification() {
    // Notification channels exist only from API 26; on older systems NotificationCompat ignores
    // the channel id, so no channel is needed there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(VPN_CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
        )
    }
    // With no selected node the subtitle repeats the app name, so both lines read the same.
    val subtitle = CommonCache.getSelectedVpnNode()?.title ?: getString(R.string.app_name)
    fun views(layout: Int) = RemoteViews(packageName, layout).apply {
        setTextViewText(R.id.tvTitle, getString(R.string.app_name))
        setTextViewText(R.id.tvSubtitle, subtitle)
        // The button is hidden in both the small and the big layout.
        setViewVisibility(R.id.tvBtn, View.GONE)
    }
    // The intent can still be null if the app has no launcher activity; the content intent is then
    // null and a tap opens nothing.
    val open = PushManager.mNotificationActivityClass?.let { Intent(this, it) }
        ?: packageManager.getLaunchIntentForPackage(packageName)
    val notification = NotificationCompat.Builder(this, VPN_CHANNEL_ID)
        .setSmallIcon(R.drawable.svg_notification_logo)
        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        .setCustomContentView(views(R.layout.layout_notification_small))
        .setCustomBigContentView(views(R.layout.layout_notification_big))
        .setContentIntent(open?.let { PendingIntent.getActivity(this, 0, it, PushManager.pendingFlag) })
        .setOngoing(true)
        .setOnlyAlertOnce(true)
        .build()
    startForeground(VPN_NOTIFICATION_ID, notification)
}
