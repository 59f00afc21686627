/*
 * Holds a product_id and its BasePlan list, which default to empty values.
 */
package com.jalnedor.common.data.bean

import java.util.ArrayList

data class SubscriptionProduct(
    var product_id: String = "",
    var base_plan_list: List<BasePlan> = ArrayList()
)
