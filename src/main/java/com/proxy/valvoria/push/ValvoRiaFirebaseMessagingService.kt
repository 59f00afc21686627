/*
 * Receives Firebase Cloud Messaging pushes, turns some data messages into system notifications and
 * forwards refreshed tokens to FirebaseManager. onMessageReceived reads the "event" key and, for
 * three event names, passes the "notification" JSON to sendNotification. That method parses it,
 * creates the channel on Android O and newer, and builds a notification that opens
 * PushManager.mNotificationActivityClass. It posts the notification under a random id and logs an
 * analytics event when the payload has a type. Tokens from onNewToken are emitted into
 * FirebaseManager.mFcmToken, where its observer pairs them with the user.
 */
package com.proxy.valvoria.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import coil.util._Logs
import com.bytedance.bdtracker.MergedCompanion
import com.jalnedor.common.data.bean.Notification
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.push.PushManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.proxy.valvoria.R
import com.proxy.valvoria.sdks.FirebaseManager
import kotlinx.coroutines.launch
import kotlin.random.Random

private const val TAG = "FCM_PUSH"

class ValvoRiaFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        // Messages without a data payload, and events other than the three listed, produce
        // nothing.
        if (message.data.isNotEmpty()) {
            val data = message.data
            Log.d(TAG, "Data message: $data")
            val eventValue = data["event"]

            when (eventValue) {
                "notice",
                "vipnode-disconnect",
                "data-null-disconnect" -> sendNotification(data["notification"])
            }
        }
    }

    fun sendNotification(notificationJson: String?) {
        // A null string, a parse exception or a result that is not a Notification all end in a
        // return with nothing shown.
        val notification = notificationJson?.runCatching {
            MergedCompanion.fromJson(this, Notification::class.java) as? Notification
        }?.getOrNull() ?: return

        val title = notification.title
        val body = notification.body

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        // The id is a random value from 0 up to Int.MAX_VALUE - 1, so a new push usually gets its
        // own entry instead of replacing an earlier one.
        val notificationId = Random.nextInt(Int.MAX_VALUE)

        // Channels exist only from API 26; creating a channel whose id already exists again on
        // each push is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "fast_node_push_channel",
                "Fast Node Push Notification",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Push notification for Fast WiFi Proxy"
            }
            notificationManager?.createNotificationChannel(channel)
        }

        // The app sets this class (Home) at start-up.
        val intent = Intent(this, PushManager.mNotificationActivityClass)

        // With request code 0 and the same intent, every push shares one PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // The channel id must match the one created above; below API 26 it is ignored.
        val notificationBuilder = NotificationCompat.Builder(this, "fast_node_push_channel")
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setSmallIcon(R.drawable.svg_notification_logo)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.svg_notification_logo))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        notificationManager?.notify(notificationId, notificationBuilder.build())

        // Only payloads with a type are logged; "authorize" is "1" or "0" from
        // _Logs.areNotificationsEnabled().
        notification.type?.let {
            FLog.event(
                "notification_sent",
                hashMapOf(
                    "notification_name" to it,
                    "authorize" to if (_Logs.areNotificationsEnabled()) "1" else "0"
                )
            )
        }
    }

    override fun onNewToken(token: String) {
        // emit is a suspend call, so it runs in FirebaseManager's scope.
        FirebaseManager.launch {
            FirebaseManager.mFcmToken.emit(token)
        }
    }
}
