/*
 * Reads the connected VPN parameters, the selected node and the selected protocol from the global
 * MMKV store. Node and connection values are kept as JSON strings and parsed through the shared
 * Gson helper. A parse failure or a result of the wrong type yields null rather than an exception.
 * The class also holds static fields for a node list and an IP set.
 */
package com.jalnedor.common.cache;

import com.bytedance.bdtracker.GsonHelper;
import com.jalnedor.common.data.VpnConnectInfo;
import com.jalnedor.common.data.db.VpnNode;
import com.jalnedor.common.utils.gson.GsonUtil;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class CommonCache {

    public static ArrayList<VpnNode> totalList;

    public static final HashSet totalNodeIp;

    static {
        HashSet hashSet;
        hashSet = new HashSet();
        totalNodeIp = hashSet;
    }

    public static VpnConnectInfo getConnectedVpnParams() {
        String it = null;
        VpnConnectInfo vpnConnectInfo = null;
        String string = "";
        try {
            GsonHelper gson = GsonUtil.Companion;
            // A missing key yields the empty-string default, and a null string is also replaced by
            // it before parsing.
            String string2 = MMKVUtilKt.getGlobalKV().getString("key_connected_vpn_params", string);
            Object obj = null;
            it = string2 != null ? string2 : string;
            gson.getClass();
            Object fromJson = GsonHelper.fromJson(it, VpnConnectInfo.class);
            // The instanceof check drops a result of any other type, so the method returns null.
            if (fromJson instanceof VpnConnectInfo) {
                obj = fromJson;
            }
            if (obj != null) {
                vpnConnectInfo = (VpnConnectInfo) obj;
            }
        } catch (Throwable th) {
        }
        return vpnConnectInfo;
    }

    // A stored protocol of -1 means none was chosen, so the auto-selected one is used
    public static int getSelectedProtocolTransAuto() {
        int i = MMKVUtilKt.getGlobalKV().getInt("key_protocol", -1);
        // For example, if key_protocol is absent the value is -1, so key_vpn_node_auto is read
        // instead, and that defaults to 4 when it is also absent.
        return i == -1 ? MMKVUtilKt.getGlobalKV().getInt("key_vpn_node_auto", 4) : i;
    }

    public static VpnNode getSelectedVpnNode() {
        String it = null;
        VpnNode vpnNode = null;
        String string = "";
        try {
            GsonHelper gson = GsonUtil.Companion;
            // This uses the same parse-and-check sequence as getConnectedVpnParams, but with the
            // selected-node key and the VpnNode type.
            String string2 = MMKVUtilKt.getGlobalKV().getString("key_vpn_node_selected", string);
            Object obj = null;
            it = string2 != null ? string2 : string;
            gson.getClass();
            Object fromJson = GsonHelper.fromJson(it, VpnNode.class);
            if (fromJson instanceof VpnNode) {
                obj = fromJson;
            }
            if (obj != null) {
                vpnNode = (VpnNode) obj;
            }
        } catch (Throwable th) {
        }
        return vpnNode;
    }
}
