/*
 * Registers the shared Broadcasts receiver for five Clash lifecycle actions. The work runs on the
 * IO dispatcher inside coroutineScope, so the suspending launch call returns only after
 * registration has finished or failed. Until this has run, ClashClient instances get no events.
 */
package com.proxy.valvoria.clash.remote

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import com.jalnedor.common.vpn.VpnClientEngine
import com.github.kr328.clash.common.Global
import com.github.kr328.clash.common.constants.Intents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

abstract class Remote {
    companion object {
        /**
         * The object is built on first access to the companion, for example from ClashClient's
         * init. It reads Global.application at that point, so the application must already be set.
         */
        val broadcasts = Broadcasts(Global.application)

        suspend fun launch() {
            coroutineScope {
                launch(Dispatchers.IO) {
                    try {
                        // API 33 added the flag argument. RECEIVER_NOT_EXPORTED keeps broadcasts
                        // from other apps from reaching the receiver.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            broadcasts.context.registerReceiver(
                                broadcasts.broadcastReceiver,
                                IntentFilter().apply {
                                    addAction(Intents.ACTION_SERVICE_RECREATED)
                                    addAction(Intents.ACTION_CLASH_STARTED)
                                    addAction(Intents.ACTION_CLASH_STOPPED)
                                    addAction(Intents.ACTION_PROFILE_CHANGED)
                                    addAction(Intents.ACTION_PROFILE_LOADED)
                                },
                                Context.RECEIVER_NOT_EXPORTED
                            )
                        } else {
                            // Releases before API 33 have no flag argument, so the same filter is
                            // registered without one.
                            broadcasts.context.registerReceiver(
                                broadcasts.broadcastReceiver,
                                IntentFilter().apply {
                                    addAction(Intents.ACTION_SERVICE_RECREATED)
                                    addAction(Intents.ACTION_CLASH_STARTED)
                                    addAction(Intents.ACTION_CLASH_STOPPED)
                                    addAction(Intents.ACTION_PROFILE_CHANGED)
                                    addAction(Intents.ACTION_PROFILE_LOADED)
                                }
                            )
                        }
                        VpnClientEngine.isVPNActive()
                    } catch (e: Exception) {
                        // The exception is logged and not rethrown, so launch still completes when
                        // registration fails, and clients then receive no events.
                        Log.w("ClashForAndroid", "Register global receiver: $e", e)
                    }
                }
            }
        }
    }
}
