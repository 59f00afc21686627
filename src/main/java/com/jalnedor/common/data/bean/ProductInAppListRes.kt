/*
 * Wraps a nullable mutable list of OneTimePd, starting as an empty ArrayList.
 */
package com.jalnedor.common.data.bean

data class ProductInAppListRes(
    var list: MutableList<OneTimePd>? = ArrayList(),
)
