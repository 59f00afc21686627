/*
 * Bundles four nullable, untyped lists into one value, with generated equality and destructuring.
 */
package com.proxy.valvoria.feature.setting.split

data class Quadruple(
    val whiteApp: List<*>?,
    val blackApp: List<*>?,
    val whiteUrl: List<*>?,
    val blackUrl: List<*>?
)
