package com.jalnedor.common.utils.expand

import java.net.Inet4Address
import java.net.InetAddress
import java.net.URL

/**
 * The IPv4 addresses that the host of [url] resolves to, each once; empty when it does not
 * resolve. [url] is a website as the user typed it, with or without `http://` or `https://`.
 * Looks the name up on the calling thread.
 */
fun getAllIpAddresses(url: String): List<String> = try {
    val host = URL(if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url").host
    InetAddress.getAllByName(host).filterIsInstance<Inet4Address>().mapNotNull { it.hostAddress }.distinct()
} catch (e: Exception) {
    emptyList()
}
