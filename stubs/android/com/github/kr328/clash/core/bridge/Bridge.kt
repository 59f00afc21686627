// Stand-in for Clash for Android's com.github.kr328.clash.core.bridge.Bridge (no published
// artifact), the JNI face of the Clash core, which is not rebuilt here. nativeLoad reads
// <path>/config.yaml and checks it as the core does before it takes it: the YAML must parse, every
// proxy needs a name, a known type, a server and a port (and a password for trojan), every group
// a known type and members that exist, every rule a known type and a target that exists. The
// loaded config replaces the previous one. nativeHealthCheck measures each proxy of a group by
// the time a TCP connection to its server and port takes (65535 when it fails within 5 s).
// Both complete the deferred when done, the health check from another thread, as the core does.
package com.github.kr328.clash.core.bridge

import java.io.File
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.yaml.snakeyaml.Yaml

object Bridge {
    private const val TIMEOUT_DELAY = 65535.0
    private const val CONNECT_TIMEOUT_MS = 5000

    private val BUILTIN = setOf("DIRECT", "REJECT")
    private val PROXY_TYPES = setOf("ss", "ssr", "vmess", "vless", "trojan", "socks5", "http", "snell", "hysteria", "hysteria2", "tuic", "wireguard")
    private val GROUP_TYPES = setOf("select", "url-test", "fallback", "load-balance", "relay")
    private val RULE_TYPES = setOf(
        "DOMAIN", "DOMAIN-SUFFIX", "DOMAIN-KEYWORD", "GEOSITE", "GEOIP", "IP-CIDR", "IP-CIDR6", "SRC-IP-CIDR",
        "SRC-PORT", "DST-PORT", "PROCESS-NAME", "PROCESS-PATH", "NETWORK", "RULE-SET", "MATCH"
    )

    private class Server(val host: String, val port: Int)

    private class Config(val servers: Map<String, Server>, val groups: Map<String, List<String>>)

    private val scope = CoroutineScope(Dispatchers.IO)

    @Volatile
    private var config = Config(emptyMap(), emptyMap())
    private val delays = ConcurrentHashMap<String, Double>()

    fun nativeLoad(completable: CompletableDeferred<Unit>, path: String) {
        try {
            config = parse(File(path, "config.yaml").readText())
            delays.clear()
            completable.complete(Unit)
        } catch (e: Exception) {
            completable.completeExceptionally(e)
        }
    }

    fun nativeHealthCheck(completable: CompletableDeferred<Unit>, name: String) {
        val loaded = config
        val members = loaded.groups[name]
        if (members == null) {
            completable.completeExceptionally(IllegalArgumentException("proxy group $name not found"))
            return
        }
        scope.launch {
            members.mapNotNull { member -> loaded.servers[member]?.let { member to it } }
                .map { (member, server) -> async { delays[member] = connectDelay(server) } }
                .awaitAll()
            completable.complete(Unit)
        }
    }

    internal fun groupMembers(name: String): List<String>? = config.groups[name]

    internal fun delayOf(name: String): Double = delays[name] ?: 0.0

    private fun connectDelay(server: Server): Double = try {
        Socket().use { socket ->
            val start = System.nanoTime()
            socket.connect(InetSocketAddress(server.host, server.port), CONNECT_TIMEOUT_MS)
            (System.nanoTime() - start) / 1_000_000.0
        }
    } catch (e: Exception) {
        TIMEOUT_DELAY
    }

    private fun parse(text: String): Config {
        val root = Yaml().load<Any?>(text) as? Map<*, *> ?: throw IllegalArgumentException("config is not a YAML mapping")

        val servers = LinkedHashMap<String, Server>()
        (root["proxies"] as? List<*> ?: emptyList<Any?>()).forEachIndexed { index, item ->
            val proxy = item as? Map<*, *> ?: throw IllegalArgumentException("proxy $index: not a mapping")
            val name = proxy["name"] as? String ?: throw IllegalArgumentException("proxy $index: missing name")
            val type = proxy["type"] as? String ?: throw IllegalArgumentException("proxy $name: missing type")
            if (type !in PROXY_TYPES) throw IllegalArgumentException("proxy $name: unsupport proxy type: $type")
            val server = proxy["server"]?.toString() ?: throw IllegalArgumentException("proxy $name: missing server")
            val port = proxy["port"].toString().toIntOrNull()?.takeIf { it in 1..65535 }
                ?: throw IllegalArgumentException("proxy $name: invalid port ${proxy["port"]}")
            if (type == "trojan" && proxy["password"] == null) throw IllegalArgumentException("proxy $name: missing password")
            if (servers.put(name, Server(server, port)) != null) throw IllegalArgumentException("proxy $name is duplicated")
        }

        val groups = LinkedHashMap<String, List<String>>()
        val rawGroups = (root["proxy-groups"] as? List<*> ?: emptyList<Any?>()).mapIndexed { index, item ->
            val group = item as? Map<*, *> ?: throw IllegalArgumentException("proxy group $index: not a mapping")
            val name = group["name"] as? String ?: throw IllegalArgumentException("proxy group $index: missing name")
            val type = group["type"] as? String ?: throw IllegalArgumentException("proxy group $name: missing type")
            if (type !in GROUP_TYPES) throw IllegalArgumentException("proxy group $name: unsupport group type: $type")
            // A group must list `proxies` here. The Clash core also accepts a group that names
            // only proxy providers under `use`, and this stub refuses such a group as missing
            // proxies.
            val members = (group["proxies"] as? List<*>)?.map { it.toString() }
                ?: throw IllegalArgumentException("proxy group $name: missing proxies")
            if (name in servers || groups.put(name, members) != null) throw IllegalArgumentException("proxy group $name is duplicated")
            name
        }
        for (name in rawGroups) {
            for (member in groups.getValue(name)) {
                if (member !in servers && member !in groups && member !in BUILTIN) {
                    throw IllegalArgumentException("proxy group $name: '$member' not found")
                }
            }
        }

        (root["rules"] as? List<*> ?: emptyList<Any?>()).forEachIndexed { index, item ->
            val parts = item.toString().split(",").map { it.trim() }
            val type = parts[0].uppercase()
            if (type !in RULE_TYPES) throw IllegalArgumentException("rules[$index] [$item] error: unsupported rule type $type")
            val target = if (type == "MATCH") parts.getOrNull(1) else parts.getOrNull(2)
            if (target == null || (type != "MATCH" && parts[1].isEmpty())) {
                throw IllegalArgumentException("rules[$index] [$item] error: format invalid")
            }
            if (target !in servers && target !in groups && target !in BUILTIN) {
                throw IllegalArgumentException("rules[$index] [$item] error: proxy [$target] not found")
            }
        }
        return Config(servers, groups)
    }
}
