// Stand-in for Clash for Android's com.github.kr328.clash.core.model.ProxySort (no published
// artifact): the order Clash.queryGroup lists a group's proxies in. Default is the config's order.
package com.github.kr328.clash.core.model

enum class ProxySort {
    Default,
}
