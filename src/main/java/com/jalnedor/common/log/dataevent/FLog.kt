/*
 * Collects analytics events as flat string maps and hands them to a LimitedQueue that shares this
 * object's coroutine scope. event() launches a coroutine that stamps each event with time, user
 * agent, app and OS details, user flags, network type and VPN state, then adds the optional extend
 * map as one JSON string. onAppStateChanged drives uploading: on resume it starts a loop that
 * calls checkAndUpload every 30 seconds, and on pause it makes one more call and stops the loop.
 */
package com.jalnedor.common.log.dataevent

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager

import coil.util._Bitmaps
import coil.util._Collections

import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.utils.AppState
import com.jalnedor.common.vpn.VpnClientEngine

import com.google.gson.GsonBuilder

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object FLog {

    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        // 忽略异常
    }
    /**
     * With SupervisorJob a failed coroutine does not cancel the scope, so later event() calls and
     * the upload loop keep running.
     */
    private val scope = CoroutineScope(Dispatchers.IO + exceptionHandler + SupervisorJob())
    private val eventQueue = LimitedQueue(scope)
    /**
     * HTML escaping is off, so characters such as < > & in extend values are written as they are
     * instead of as unicode escapes.
     */
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    /**
     * Null until the first resume; holds the running upload loop so that resume and pause can
     * cancel it.
     */
    private var uploadTask: Job? = null

    fun event(
        name: String,
        extend: Map<String, Any?> = HashMap(),
        isImmediate: Boolean = false
    ) {
        // Returns at once; op_time is read when the coroutine runs on the IO dispatcher, not at
        // the call.
        scope.launch {
            val event = HashMap<String, String>()
            event["op_time"] = System.currentTimeMillis().toString()
            event["ua"] = _Bitmaps.getUa()

            val appSn = "ValvoRia"
            event["appSn"] = appSn
            event["app_version"] = "2.7.3"
            event["system_version"] = Build.VERSION.RELEASE
            // Both flags are "0" when no user info is stored; is_login is "1" only for a stored
            // non-visitor user.
            event["is_vip"] =
                if (PreferenceSettings.getUserInfo()?.isVip == true) "1" else "0"
            event["is_login"] =
                if (PreferenceSettings.getUserInfo()?.isVisitor == false) "1" else "0"
            event["network"] = getCurrentNetworkType()
            event["is_connected"] =
                if (VpnClientEngine.isVPNActive()) "1" else "0"

            event["event"] = name
            if (extend.isNotEmpty()) {
                // Gson writes run one at a time under the FLog lock, though event coroutines run
                // in parallel on IO threads.
                val contentText = synchronized(this@FLog) {
                    gson.toJson(extend) ?: ""
                }
                event["extend"] = contentText
            }
            if (isImmediate) {
                eventQueue.addImmediateEvent(event)
            } else {
                eventQueue.addEvent(event)
            }
        }
    }

    private fun getCurrentNetworkType(): String {
        // Any exception, including a SecurityException from the telephony query, makes the result
        // "Error".
        return try {
            val connectivityManager = _Collections.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Versions above Android M read NetworkCapabilities; M and older use the legacy
            // network type, where mobile reports "WWAN".
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                val activeNetwork = connectivityManager.activeNetwork ?: return "Not Reachable"
                val capabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork) ?: return "Not Reachable"
                when {
                    // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transports
                    // reports "Wi-Fi".
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        val telephonyManager = _Collections.getAppContext()
                            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val networkType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            telephonyManager.dataNetworkType
                        } else {
                            telephonyManager.networkType
                        }
                        // For example, LTE maps to "4G" and NR to "5G"; any type not listed, such
                        // as CDMA, gives "Unknown".
                        when (networkType) {
                            TelephonyManager.NETWORK_TYPE_GPRS,
                            TelephonyManager.NETWORK_TYPE_EDGE -> "2G"

                            TelephonyManager.NETWORK_TYPE_UMTS,
                            TelephonyManager.NETWORK_TYPE_HSDPA,
                            TelephonyManager.NETWORK_TYPE_HSUPA,
                            TelephonyManager.NETWORK_TYPE_HSPA -> "3G"

                            TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                            TelephonyManager.NETWORK_TYPE_NR -> "5G"
                            else -> "Unknown"
                        }
                    }

                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
                    else -> "Unknown"
                }
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo ?: return "Not Reachable"
                when (networkInfo.type) {
                    ConnectivityManager.TYPE_MOBILE -> "WWAN"
                    ConnectivityManager.TYPE_WIFI -> "Wi-Fi"
                    else -> "Other"
                }
            }
        } catch (e: Exception) {
            "Error"
        }
    }

    fun onAppStateChanged(appState: AppState) {
        when (appState) {
            AppState.ON_RESUME -> {
                scope.launch { PreferenceSettings.refreshImmediately() } // 在IO线程上刷新
                // Cancelling first keeps repeated resumes from stacking loops; the first upload
                // comes 30 seconds after resume.
                uploadTask?.cancel()
                uploadTask = scope.launch {
                    while (isActive) {
                        delay(30000) // 30秒
                        eventQueue.checkAndUpload(true)
                    }
                }
            }

            AppState.ON_PAUSE -> {
                // The final flush runs in its own coroutine, so cancelling the loop right after
                // does not stop it.
                scope.launch { eventQueue.checkAndUpload(true) }
                uploadTask?.cancel()
            }

            else -> {

            }
        }
    }

}
