/*
 * Pairs an order id with subscription and data-package details, either possibly null.
 */
package com.jalnedor.common.data.bean

data class ConfirmOrderRes(
    var order_id: String = "",
    var subscription: ConfirmSub? = null,
    var data_package_purchase: DataPackage? = null
)
