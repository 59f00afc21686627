/*
 * Line status levels run from 1 to 3, the same numbers that NodeBandWidth.status turns into text
 * keys.
 */
package com.jalnedor.common.data.bean

/**
 * 线路状态
 */
const val BAND_LEVEL_L = 1
const val BAND_LEVEL_Y = 2
const val BAND_LEVEL_B = 3
