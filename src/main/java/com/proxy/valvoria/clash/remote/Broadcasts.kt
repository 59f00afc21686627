/*
 * Holds the ClashClient instances and one BroadcastReceiver that passes Clash service intents on
 * to them, chosen by action. Remote registers broadcastReceiver with the application, and each
 * ClashClient adds itself to receivers. Every matching broadcast calls the same method on each
 * client, in the order they were added. Any other action is ignored.
 */
package com.proxy.valvoria.clash.remote

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.github.kr328.clash.common.constants.Intents
import com.proxy.valvoria.clash.ClashClient

class Broadcasts(val context: Application) {
    /**
     * Duplicates are allowed, so a client added twice is notified twice.
     */
    val receivers = ArrayList<ClashClient>()

    val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only handle broadcasts addressed to this app's own package
            if (intent?.`package` != context?.packageName) return

            val action = intent?.action

            // There is no else branch, so actions that are not listed here do nothing.
            when {
                action == Intents.ACTION_SERVICE_RECREATED -> {
                    receivers.forEach { it.onServiceRecreated() }
                }
                action == Intents.ACTION_CLASH_STARTED -> {
                    receivers.forEach { it.onStarted() }
                }
                action == Intents.ACTION_CLASH_STOPPED -> {
                    // If the stop_reason extra is missing, getStringExtra returns null and clients
                    // receive a null cause.
                    receivers.forEach { it.onStopped(intent?.getStringExtra("stop_reason")) }
                }
                action == Intents.ACTION_PROFILE_CHANGED -> {
                    receivers.forEach { it.onProfileChanged() }
                }
                action == Intents.ACTION_PROFILE_LOADED -> {
                    receivers.forEach { it.onProfileLoaded() }
                }
            }
        }
    }
}
