// Stand-in for Clash for Android's com.github.kr328.clash.core.model.Proxy (no published
// artifact): one member of a proxy group with its last health-check delay in milliseconds
// (0 before any check, 65535 when the check failed).
package com.github.kr328.clash.core.model

data class Proxy(
    val name: String,
    val delay: Double,
)
