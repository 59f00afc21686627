/*
 * Adapts the OpenVPN core to the shared Client interface. connect parses the template into a
 * temporary profile, fills in server and credentials from info.vrs, saves it and launches it
 * through VPNLaunchHelper. Status comes back through VpnStatus calling updateState, which moves to
 * the main thread and maps connected, auth-failed and not-connected levels onto the registered
 * StateListener.
 */
package de.blinkt.openvpn

import android.content.Intent
import android.os.RemoteException
import android.util.Log

import androidx.annotation.Keep

import coil.util._Collections

import com.jalnedor.common.data.VpnConnectInfo
import com.jalnedor.common.utils.MainHandler
import com.jalnedor.common.vpn.BypassHelper
import com.jalnedor.common.vpn.Client
import com.jalnedor.common.vpn.StateListener
import com.proxy.valvoria.R

import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.Connection
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNThread
import de.blinkt.openvpn.core.PRNGFixes
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VPNLaunchHelper
import de.blinkt.openvpn.core.VpnStatus
import de.blinkt.openvpn.core.VpnStatus.StateListener as VpnStateListener

import java.io.StringReader

@Keep
class OpenVpnClient : Client, VpnStateListener {
    /**
     * Set by setStateListener and read on the main thread; while null, state changes are dropped.
     */
    private var listener: StateListener? = null
    init {
        // Touching the field forces PRNGFixes class initialization.
        PRNGFixes.BUILD_FINGERPRINT_AND_DEVICE_SERIAL
        // Registered at construction, so updates arrive even before a listener is set.
        VpnStatus.addStateListener(this)
    }

    override fun connect(info: VpnConnectInfo?) : Boolean {
        // Null info returns false, and any failure later in setup is also reported as false rather
        // than thrown.
        info ?: return false
        val cp = ConfigParser()
        try {
            val url = BypassHelper.bypassUrl(0,info.template)
            cp.parseConfig(StringReader(url))
            val vp = cp.convertProfile()
            // Only the first connection entry of the parsed profile gets the host and port from
            // info.vrs; missing values become empty strings.
            val conn: Connection = vp.mConnections[0]
            conn.mServerName = info.vrs?.host ?: ""
            conn.mServerPort = info.vrs?.port ?: ""
            // Any validation error is thrown and caught below, where the resolved message is logged.
            if (vp.checkProfile(_Collections.getAppContext()) != R.string.no_error_found) throw RemoteException(
                _Collections.getAppContext().getString(
                    vp.checkProfile(
                        _Collections.getAppContext()
                    )
                )
            )
            vp.mProfileCreator = _Collections.getAppContext().packageName
            vp.mUsername = info.vrs?.account ?: ""
            vp.mPassword = info.vrs?.password ?: ""
            vp.mTemporaryProfile = true
            ProfileManager.tmpprofile = vp
            ProfileManager.saveProfile(_Collections.getAppContext(), vp, true, true)
            VPNLaunchHelper.startOpenVpn(vp, _Collections.getAppContext())
            return true
        }catch (e: Throwable){
            Log.e(TAG, "connect failed: ${e.message}", e)
            return false
        }
    }

    override fun disconnect() {
        // Expects OpenVPNThread to already hold the service and process started by an earlier
        // connect.
        OpenVPNThread.mService.endVpnService()
        OpenVPNThread.mProcess.destroy()
    }

    override fun setStateListener(listener: StateListener?) {
        this.listener = listener
    }

    fun stopForeground() {
    }

    override fun updateState(
        state: String?,
        logmessage: String?,
        localizedResId: Int,
        level: ConnectionStatus?,
        intent: Intent?
    ) {
        // Null levels are ignored; posting keeps listener callbacks on the main thread whatever
        // thread reported the status.
        level ?: return
        MainHandler.post {
            updateState0(level, this)
        }
    }

    override fun setConnectedVPN(uuid: String?) {
    }

    override fun onDuration(duration: String?) {
    }

    companion object {
        private fun updateState0(level: ConnectionStatus?, ref: OpenVpnClient){
            // LEVEL_AUTH_FAILED passes "auth Failed" as the reason, LEVEL_NOTCONNECTED passes
            // null, and every other level produces no callback.
            when (level) {
                ConnectionStatus.LEVEL_CONNECTED -> ref.listener?.onConnected()
                ConnectionStatus.LEVEL_AUTH_FAILED -> ref.listener?.onDisconnected("auth Failed")
                ConnectionStatus.LEVEL_NOTCONNECTED -> ref.listener?.onDisconnected(null)
                else -> {
                }
            }
        }

        const val TAG = "OpenVpnClient"
    }
}
