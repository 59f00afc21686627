package com.jalnedor.common.utils.expand

import java.text.DecimalFormat

/*
 * Kotlin faces of ByteStrExKt's byte-size formats.
 */

fun Long.toByteString(): String = ByteStrExKt.toByteString(this)

fun Long.toByteString0(): String = ByteStrExKt.toByteString0(this)

fun Long.toByteStringByUnit(unit: Int): String = ByteStrExKt.toByteStringByUnit(unit, this)

val df: DecimalFormat
    get() = ByteStrExKt.df

val df_1: DecimalFormat
    get() = ByteStrExKt.df_1
