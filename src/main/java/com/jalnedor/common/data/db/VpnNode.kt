/*
 * Models one VPN server entry, with getters that pick English or Arabic text, build asset icon
 * paths and work out a protocol number. A node whose app_node_id is -1 is the smart node: its
 * protocol comes from CommonCache, and fillSmartNode copies id, host and flag from the connection
 * info, then ping, country and VIP flag from the matching list entry, while resetSmartNode clears
 * them again. Equality and hashing use only app_node_id. Top-level helpers turn a ping value into
 * event-log text.
 */
package com.jalnedor.common.data.db

import com.jalnedor.common.utils.expand.isEnglish

import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.data.VpnConnectInfo

data class VpnNode(
    var web_id: Int = 0,
    var app_node_id: Int = 0,
    var multi_hop: Int = 0,//1:multi_hop 0:no multi_hop
    var country_code: String = "",
    var next_country_code: String = "",
    var title: String = "",
    var next_title: String = "",
    var title_ar: String = "",
    var next_title_ar: String = "",
    var area: String = "",
    var area_ar: String = "",
    var subtitle: String = "",
    var subtitle_ar: String = "",
    var vip_node: Boolean = false,
    var weight : Int? = 0,
    var is_free_trail : Int = 0,
    var special: Int = 0,
    var favorite: Boolean=false,
    var latitude: Double= 0.0,
    var longitude: Double= 0.0,
    var host: String ="",
    var port: String ="0",
    var pingTime: Double = 99999.0,
    var distance: Double = Double.MAX_VALUE,
    var protocols : String? = "", //节点支持的协议，逗号分割
    var national_flag : String? ="",
    var next_country_national_flag : String? = "",
    var labels: List<NodeLabels>? = null
) {
    val countryIconUrl: String
        get() = "file:///android_asset/${countryIconName()}"

    val nextCountryIconUrl: String
        get() = "file:///android_asset/${nextCountryIconName()}"

    val nodeTitle: String
        get() = if (isEnglish()) title else title_ar

    val nextNodeTitle: String
        get() = if (isEnglish()) next_title else next_title_ar

    val subNodeTitle: String
        get() = if (isEnglish()) subtitle else subtitle_ar

    val protocolInt: Int
        get()  {
            // Non-smart nodes parse protocols as one integer, so null or a list such as "1,0" that
            // fails to parse both give 4.
            var protocolInt =  if (isSmartNode()) {
                CommonCache.getSelectedProtocolTransAuto()
            } else {
                runCatching{protocols?.toInt() ?: 4}.getOrNull() ?: 4
            }
            return protocolInt
        }

    /**
     * Only the exact strings "1" and "0" get their own names; null, "1,0" or any other value is
     * labelled Trojan.
     */
    val protocolName: String
        get() = when(if (isSmartNode()) CommonCache.getSelectedProtocolTransAuto().toString() else protocols){
            "1" -> "Wireguard"
            "0" -> "Open VPN"
            else -> "Trojan"
        }

    /**
     * smart_node_id stays 0 until fillSmartNode sets it.
     */
    val realNodeId: Int
        get() =  if (isSmartNode()) smart_node_id else app_node_id

    val supportProtocol: List<String>?
        get() = protocols?.split(",")

    fun countryIconName(): String {
        return "${country_code}.png"
    }

    // weight and is_free_trail are reset to their defaults in the copy
    fun deepCopy(): VpnNode {
       // labels passes the same list reference, and smart_node_id is not a constructor parameter,
       // so the copy starts with it at 0.
       return VpnNode(web_id, app_node_id, multi_hop, country_code, next_country_code, title, next_title, title_ar, next_title_ar, area, area_ar, subtitle, subtitle_ar, vip_node, 0, 0, special, favorite, latitude, longitude, host, port, pingTime, distance, protocols, national_flag, next_country_national_flag, labels)
    }

    /**
     * Nodes with the same app_node_id are equal whatever their other fields, which keeps this
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if(other is VpnNode) return other.app_node_id == app_node_id
        return  super.equals(other)
    }

    override fun hashCode(): Int = app_node_id

    var smart_node_id = 0
    fun fillSmartNode(info: VpnConnectInfo?, list: List<VpnNode>? = null){
        if(isSmartNode()) {
            smart_node_id = info?.smart_node?.node_id ?: 0
            host = info?.smart_node?.host ?: ""
            national_flag = info?.smart_node?.national_flag
           // realNodeId is now the smart_node_id just set, so this finds the list entry for the
           // chosen server; with no match, ping, country and VIP fall back to defaults.
           val node = list?.firstOrNull { it.app_node_id == realNodeId}
            pingTime = node?.pingTime ?: 99999.0
            country_code = node?.country_code ?: ""
            vip_node = node?.vip_node  ?: false
        }

    }
    fun isFreeTrail(): Boolean = is_free_trail == 1

    fun isMultiHop(): Boolean = multi_hop  ==1

    // the smart node is marked by app_node_id -1
    fun isSmartNode(): Boolean = app_node_id  == -1

    /**
     * Only the first comma-separated entry counts: protocols "1,0" supports 1 but not 0.
     */
    fun isSupportProtocol(protocol: Int): Boolean = if (isSmartNode()) true else  protocols?.split(",")?.firstOrNull() == protocol.toString()

    fun isVipNode(): Boolean = vip_node

    fun nextCountryIconName(): String {
        return "${next_country_code}.png"
    }

    fun noPing(): Boolean {
        return pingTime == 99999.0
    }

    fun resetSmartNode() {
        if (isSmartNode()) {
            smart_node_id = 0
            host = ""
            national_flag = ""
            pingTime = 99999.0
            country_code = ""
            vip_node = false
        }
    }

    fun reverseFavorite() {
        favorite = !favorite
    }

    fun timeOutPing():Boolean{
        // The timeout value is kept apart from the 99999.0 "not pinged" value.
        return pingTime == 100000.0
    }
}


const val SMART_NODE_ID = -1

const val NOT_PING = 99999.0

/**
 * 超时ping
 */
const val TIMEOUT_PING = 100000.0

const val LABEL_FREE_TRAIL = "free_trail_time"

fun VpnNode.getEventLogPing(): String {
    return pingTime.getEventLogPing()
}

/**
 * Changes and returns this same node rather than a copy.
 */
fun VpnNode.mockToMulti(): VpnNode {
    return this.apply {
        multi_hop = 1
        country_code = "AE"
        next_country_code = "AU"
        title = "USA-coli"
        next_title = "Germ-01"
    }
}

/**
 * For example 123.7 gives "123 ms", 99999.0 gives an empty string, and 65535.0 counts as failed
 * like a timeout.
 */
fun Double.getEventLogPing(): String {
    return when(this){
        NOT_PING -> ""
        65535.0, TIMEOUT_PING -> "failed"
        else -> "${toInt()} ms"
    }
}
