/*
 * Wraps a non-null mutable list of SubscriptionProduct, empty by default.
 */
package com.jalnedor.common.data.bean

data class ProductListRes(
    var list: MutableList<SubscriptionProduct> = ArrayList()
)
