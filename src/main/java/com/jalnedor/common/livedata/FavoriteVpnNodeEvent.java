/*
 * Singleton event type with a static, mutable VpnNode slot that every reader shares; it starts as
 * null.
 */
package com.jalnedor.common.livedata;

import com.jalnedor.common.data.db.VpnNode;

public final class FavoriteVpnNodeEvent {
    public static VpnNode vpnNode;
    public static final FavoriteVpnNodeEvent INSTANCE = new FavoriteVpnNodeEvent();
}
