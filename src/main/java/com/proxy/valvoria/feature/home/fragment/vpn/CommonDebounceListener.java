/*
 * Filters node clicks, passing one to onValidClick only when more than 800 ms have passed since
 * the last passed click.
 */
package com.proxy.valvoria.feature.home.fragment.vpn;

import com.jalnedor.common.data.db.VpnNode;

public abstract class CommonDebounceListener {
    // 两次点击间隔必须大于800ms
    public final long thresholdMs = 800L;
    public long preTimesMill;

    public final void onClick(VpnNode pingNode) {
        long cuTimeMill = System.currentTimeMillis();
        long diff = cuTimeMill - preTimesMill;
        // The first click always passes because preTimesMill starts at 0.
        if (diff > thresholdMs) {
            preTimesMill = cuTimeMill;
            onValidClick(pingNode);
        }
    }

    public abstract void onValidClick(VpnNode view);
}
