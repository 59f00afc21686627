/*
 * Measures latency for a list of VPN nodes, splitting them by whether protocolInt is 4. Protocol-4
 * nodes are tested together: a Clash config is written with one trojan proxy per node in a
 * fallback group, loaded through the native bridge and health-checked, and each proxy's delay is
 * read back. Every other node is pinged in its own coroutine, and the callback then runs on the
 * main thread. Both paths pass their result through checkPing, which stores delays in a shared
 * per-node cache, and pingTest sets the cache flag before any test starts.
 */
package com.proxy.valvoria.extension

import coil.util._Collections
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.utils.Ping
import com.jalnedor.common.vpn.VpnClientEngine
import com.jalnedor.common.vpn.VpnState
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.bridge.Bridge
import com.github.kr328.clash.core.model.ProxySort
import com.proxy.valvoria.util.NodesManager
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Reassigned at the start of every pingTest; true only while the VPN state is not Disconnected and
 * the selected protocol is 4.
 */
var isUseCache = false
/**
 * Last stored delay per app_node_id, locked on itself because pings write to it concurrently from
 * IO threads.
 */
val cachePing = HashMap<Int, Double>()

/**
 * Does file writes and awaits native callbacks, so callers run it on Dispatchers.IO.
 */
private suspend fun pingClash(nodes: List<VpnNode>) {
    val sb = java.lang.StringBuilder(
        "# HTTP \u4ee3\u7406\u7aef\u53e3\nport: 7893 \n" +
            "# SOCKS5 \u4ee3\u7406\u7aef\u53e3\nsocks-port: 7894 \n" +
            "# Linux \u548c macOS \u7684 redir \u4ee3\u7406\u7aef\u53e3\nredir-port: 7892 \n" +
            "# \u5141\u8bb8\u5c40\u57df\u7f51\u7684\u8fde\u63a5\nallow-lan: true\n" +
            "# \u89c4\u5219\u6a21\u5f0f\uff1aRule\uff08\u89c4\u5219\uff09 / Global\uff08\u5168\u5c40\u4ee3\u7406\uff09/ Direct\uff08\u5168\u5c40\u76f4\u8fde\uff09\n" +
            "mode: Rule\n" +
            "log-level: info\n" +
            "external-controller: '127.0.0.1:9090'\n" +
            "experimental:\n" +
            "  ignore-resolve-fail: true\n" +
            "secret: '' \n" +
            "#dns:\n" +
            "#  enable: true\n" +
            "#  ipv6: true\n" +
            "#  listen: 0.0.0.0:53\n" +
            "#  enhanced-mode: fake-ip # \u6216\u4f7f\u7528 fake-ip\n" +
            "#  fake-ip-range: 198.18.0.1/16 # \u4ec5\u5f53\u4f7f\u7528fake-ip\u6a21\u5f0f\u65f6\u9700\u8981\n" +
            "  # \u4ee5\u4e0b\u586b\u5199\u7684 DNS \u670d\u52a1\u5668\u5c06\u4f1a\u88ab\u7528\u6765\u89e3\u6790 DNS \u670d\u52a1\u7684\u57df\u540d\n" +
            "  # \u4ec5\u586b\u5199 DNS \u670d\u52a1\u5668\u7684 IP \u5730\u5740\n" +
            "#  default-nameserver:\n" +
            "#    - 8.8.8.8\n" +
            "#    - 114.114.114.114\n" +
            "#  nameserver:\n" +
            "#    - https://dns.cloudflare.com/dns-query # \u4f7f\u7528Cloudflare\u7684DoH\u670d\u52a1\n" +
            "#    - https://dns.google/dns-query # \u4f7f\u7528Google\u7684DoH\u670d\u52a1\n" +
            "#  fallback:\n" +
            "#    - 'tls://1.1.1.1' # DoT\u5907\u7528\u670d\u52a1\u5668\n" +
            "#    - 'tls://8.8.8.8' # DoT\u5907\u7528\u670d\u52a1\u5668\n" +
            "#  fallback-filter:\n" +
            "#  geoip: true\n" +
            "#  ipcidr:\n" +
            "#    - 240.0.0.0/4\n"
    )

    // Each node becomes a trojan proxy on port 443 sharing one password, named by its title so
    // results can be matched back to it.
    sb.append("proxies:\n")
    val user = NodesManager.pingUserPwdTrojan
    nodes.forEach {
        val server = it.host
        sb.append("  - name: \"${it.title}\"\n")
        sb.append("    type: trojan\n")
        sb.append("    server: $server\n")
        sb.append("    port: 443\n")
        sb.append("    password: $user\n")
        sb.append("    udp: true\n")
        sb.append("    sni:  sni.node-host.example\n")
    }

    // A single fallback group named Proxy lists every node, and the MATCH rule sends all traffic
    // to it; the health check below targets this group by name.
    sb.append("proxy-groups:\n")
    sb.append("-\n")
    sb.append("  name: Proxy\n")
    sb.append("  url: \"https://www.gstatic.com/generate_204\"\n")
    sb.append("  interval: 10000\n")
    sb.append("  type: fallback\n")
    sb.append("  proxies:\n")
    nodes.forEach {
        sb.append("    - \"${it.title}\"\n")
    }

    sb.append("rules:\n")
    sb.append("  - MATCH,Proxy")

    val content = sb.toString()
    File(_Collections.getAppContext().filesDir, "clash-config-test").run {
        if (!exists()) {
            mkdirs()
        }
    }

    File(File(_Collections.getAppContext().filesDir, "clash-config-test"), "config.yaml").writeText(content)

    // Each native call completes its deferred later, so awaiting both keeps the order: load, then
    // health check, then query the delays.
    val loadDeferred = CompletableDeferred<Unit>()
    Bridge.nativeLoad(loadDeferred, File(_Collections.getAppContext().filesDir, "clash-config-test").absolutePath)
    loadDeferred.await()
    val healthCheckDeferred = CompletableDeferred<Unit>()
    Bridge.nativeHealthCheck(healthCheckDeferred, "Proxy")
    healthCheckDeferred.await()
    val proxyGroup = Clash.queryGroup("Proxy", ProxySort.Default)
    // Nodes are matched by title; with duplicate titles, find returns the first proxy, so both
    // nodes get its delay. A node with no matching proxy gets the 100000.0 sentinel.
    nodes.forEach { node ->
        val proxy = proxyGroup.proxies.find { it.name == node.title }
        if (proxy != null) {
            node.pingTime = checkPing(node, proxy.delay)
        } else {
            node.pingTime = 100000.0
        }
    }
}

// While the cache is in use, out-of-range delays fall back to the last cached value for the node.
fun checkPing(node: VpnNode, ping: Double): Double {
    // A delay of 3 or less, or 65535 or more, counts as out of range; with the cache off, such a
    // delay is still stored and returned unchanged.
    if (isUseCache && (ping >= 65535 || ping <= 3)) {
        return synchronized(cachePing) { cachePing[node.app_node_id] } ?: 100000.0
    } else {
        synchronized(cachePing) { cachePing[node.app_node_id] = ping }
    }
    return ping
}

/**
 * Returns only after every test has finished; block is called only for nodes whose protocolInt is
 * not 4.
 */
suspend fun List<VpnNode>.pingTest(block: suspend (VpnNode) -> Unit): Unit = coroutineScope {


    isUseCache = VpnClientEngine.getCurVpnStatus().event != VpnState.Disconnected
            && NodesManager.selectedProtocol == 4

    val clashNodes = filter { it.protocolInt == 4 }
    val otherNodes = filter { it.protocolInt != 4 }

    // The Clash test is bounded to 10 seconds; if a timeout cancels a pending await, the
    // CancellationException is also caught here, so every protocol-4 node is set to 100000.0.
    val clashDeferred = async(Dispatchers.IO) {
        if (!clashNodes.isNullOrEmpty()) {
            withTimeoutOrNull(10000L) {
                try {
                    pingClash(clashNodes)
                } catch (e: Exception) {
                    clashNodes.forEach { it.pingTime = 100000.0 }
                }
            }
        }
    }

    val otherDeferreds = otherNodes.map { node ->
        async(Dispatchers.IO) {
            node.pingTime = checkPing(node, Ping.ping(node.host).averageTime)
            withContext(Dispatchers.Main) {
                block(node)
            }
        }
    }

    // The Clash job yields Unit or null, and that result is discarded.
    val allDeferreds = otherDeferreds + clashDeferred
    allDeferreds.awaitAll()
}
