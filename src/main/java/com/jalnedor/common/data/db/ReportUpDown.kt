/*
 * Pairs an id with upload and download counters, all Long.
 */
package com.jalnedor.common.data.db

data class ReportUpDown(
    var id: Long = 0,
    var upData: Long = 0,
    var downData: Long = 0
)
