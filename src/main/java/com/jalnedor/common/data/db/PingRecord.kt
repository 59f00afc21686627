/*
 * Records a host, its protocol and the measured ping time.
 */
package com.jalnedor.common.data.db

data class PingRecord(
    var host: String = "",
    var protocol: String = "",
    var pingTime: Double = 0.0
)
