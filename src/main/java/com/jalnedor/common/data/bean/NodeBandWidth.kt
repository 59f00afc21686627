/*
 * Holds the load record for one node: status maps level 1, 2 and 3 to fixed keys, and any other
 * level to an empty string.
 */
package com.jalnedor.common.data.bean

data class NodeBandWidth(
    var node_ip: String = "",
    var status_en: String?,
    var status_ar: String?,
    var level: Int = 1
) {
    val status: String
        get() = when (level) {
            1 -> {
                "efficient"
            }

            2 -> {
                "high_load"
            }

            3 -> {
                "over_load"
            }

            else -> ""
        }
}
