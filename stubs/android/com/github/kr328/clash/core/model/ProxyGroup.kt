// Stand-in for Clash for Android's com.github.kr328.clash.core.model.ProxyGroup (no published
// artifact): a proxy group of the loaded config and its members.
package com.github.kr328.clash.core.model

data class ProxyGroup(
    val proxies: List<Proxy>,
)
