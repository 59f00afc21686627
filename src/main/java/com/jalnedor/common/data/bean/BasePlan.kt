package com.jalnedor.common.data.bean

//基础计划的表示，包含订阅相关的基本信息
data class BasePlan(
    var product_id: String = "",
    var thirdPartyId: String = "",
    var formattedPrice: String = "",
    var monthlyPrice: String = "",
    var isYearVip: Boolean = false,
    var isSelected: Boolean = false,
    var preferentialPhase: PreferentialPhase? = null
)
