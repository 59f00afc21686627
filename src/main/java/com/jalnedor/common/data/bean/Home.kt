/*
 * String constants that name three states, two gift coupon types and one activation type.
 */
package com.jalnedor.common.data.bean

const val STATE_ACTIVE = "active"
const val STATE_UN_USE = "unused"
const val STATE_EXPIRED = "expired"

const val GiftCouponTraffic = "traffic"
const val GiftCouponVip = "vip"
const val ActiveTypeFreeData = "update_free_flow"
