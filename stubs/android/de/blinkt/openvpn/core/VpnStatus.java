// Stand-in for ics-openvpn's de.blinkt.openvpn.core.VpnStatus (no published artifact): the state
// that OpenVPNThread reports, fanned out to the registered listeners on the reporting thread. The
// listener interface carries the fork's extra onDuration. A new listener is not told the last
// state (the real one replays it), so a client added at connect time hears only that connection.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    private static final String TAG = "OpenVPN";
    private static final CopyOnWriteArrayList<StateListener> stateListener = new CopyOnWriteArrayList<>();

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);

        void onDuration(String duration);
    }

    public static void addStateListener(StateListener sl) {
        stateListener.addIfAbsent(sl);
    }

    public static void removeStateListener(StateListener sl) {
        stateListener.remove(sl);
    }

    public static void updateStateString(String state, String msg, int resid, ConnectionStatus level) {
        Log.i(TAG, state + " " + level + (msg == null || msg.isEmpty() ? "" : ": " + msg));
        for (StateListener sl : stateListener) {
            sl.updateState(state, msg, resid, level, null);
        }
    }

    public static void setConnectedVPN(String uuid) {
        for (StateListener sl : stateListener) {
            sl.setConnectedVPN(uuid);
        }
    }
}
