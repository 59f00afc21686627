/*
 * Callback for a connection coming up, and for it dropping with a message.
 */
package com.jalnedor.common.vpn;

public abstract class StateListener {
    public abstract void onConnected();

    public abstract void onDisconnected(String msg);
}
