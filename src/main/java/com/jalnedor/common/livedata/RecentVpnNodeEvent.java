/*
 * Stateless singleton event, so every sender and receiver shares INSTANCE.
 */
package com.jalnedor.common.livedata;

public final class RecentVpnNodeEvent {

    public static final RecentVpnNodeEvent INSTANCE = new RecentVpnNodeEvent();
}
