/*
 * Coupon record whose getters pick English or Arabic text through isEnglish and scale its two
 * timestamps by 1000.
 */
package com.jalnedor.common.data.bean

import com.jalnedor.common.utils.expand.isEnglish

/**
 * des : 优惠券
 */
data class Coupon(
    var user_coupon_id: Int? = null,
    var coupon_expired: Long? = null,
    var coupon_status: String? = null,
    var coupon_title_en: String? = null,
    var coupon_title_ar: String? = null,
    var sub_title_en: String? = null,
    var sub_title_ar: String? = null,
    var notified: Boolean? = true,
    var expire_time: Long? = 0,
    var total_time: Long? = 0,
    var isGuestCoupon: Boolean? = false,
) {
    /**
     * Any result other than English returns the Arabic title, even when that title is null.
     */
    val couponTitle: String? get() {
        return if (isEnglish()) coupon_title_en else coupon_title_ar
    }

    val subTitle: String? get() {
        return if (isEnglish()) sub_title_en else sub_title_ar
    }

    /**
     * Null reads as 0, so a missing expiry gives 0; 90 becomes 90000.
     */
    val endTime: Long get() {
        return (expire_time ?: 0L) * 1000
    }

    /**
     * Same scaling as endTime, applied to coupon_expired instead.
     */
    val couponExpired: Long get() {
        return (coupon_expired ?: 0L) * 1000
    }
}
