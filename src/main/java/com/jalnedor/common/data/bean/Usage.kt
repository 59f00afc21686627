/*
 * Records used_traffic as a Long for one date and week string.
 */
package com.jalnedor.common.data.bean

data class Usage(
    val date: String,
    val week: String,
    val used_traffic: Long
)
