/*
 * Links a product ID to optional product details, which are null by default.
 */
package com.jalnedor.common.data.bean

data class OneTimePd(
    var product_id: String,
    var consume_product: OneTimePdInfo? = null
)
