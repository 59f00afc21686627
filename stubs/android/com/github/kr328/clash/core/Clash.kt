// Stand-in for Clash for Android's com.github.kr328.clash.core.Clash (no published artifact):
// queries on the config that Bridge.nativeLoad loaded. Members: the ones the app calls.
package com.github.kr328.clash.core

import com.github.kr328.clash.core.bridge.Bridge
import com.github.kr328.clash.core.model.Proxy
import com.github.kr328.clash.core.model.ProxyGroup
import com.github.kr328.clash.core.model.ProxySort

object Clash {
    /** The group's members with their last delays; no members when no such group is loaded. */
    fun queryGroup(name: String, sort: ProxySort): ProxyGroup {
        val members = Bridge.groupMembers(name) ?: return ProxyGroup(emptyList())
        return ProxyGroup(members.map { Proxy(it, Bridge.delayOf(it)) })
    }
}
