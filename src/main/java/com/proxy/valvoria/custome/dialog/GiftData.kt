/*
 * Holds the coupons InviteGiftDialog pages through and its button's string resource.
 */
package com.proxy.valvoria.custome.dialog

import com.jalnedor.common.data.bean.GiftCoupon

data class GiftData(
    var giftCoupons: ArrayList<GiftCoupon?>? = null,
    var leftBtnResId: Int = 0
)
