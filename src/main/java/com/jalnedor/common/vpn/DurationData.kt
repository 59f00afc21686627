/*
 * Holds one duration value, kept as a string.
 */
package com.jalnedor.common.vpn

data class DurationData(val dur: String)
