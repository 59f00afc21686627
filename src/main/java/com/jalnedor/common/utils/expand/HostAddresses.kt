package com.jalnedor.common.utils.expand

import java.net.Inet4Address
import java.net.InetAddress

/**
 * The IPv4 addresses that [host] resolves to, each once; empty when it does not resolve.
 * Looks the name up on the calling thread.
 */
fun getAllIpAddresses(host: String): List<String> = try {
    InetAddress.getAllByName(host).filterIsInstance<Inet4Address>().mapNotNull { it.hostAddress }.distinct()
} catch (e: Exception) {
    emptyList()
}
