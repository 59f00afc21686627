package com.jalnedor.common.data.bean

/**
 * The signed-in user as the server sends it: identity, membership, traffic and location.
 */
data class UserInfo(
    var id: Int = 0,
    var user_id: String = "",
    var email: String = "",
    var isVisitor: Boolean = true,
    var isVip: Boolean = false,
    var isSubVip: Boolean = false,
    var vip_status: Int = 0,
    var is_membership: Boolean = false,
    var show_vip: Boolean = false,
    var plan: UserPlan? = null,
    // Seconds since the epoch; 0 when the user never was VIP.
    var vip_expire_time: Long = 0,
    var expiryDay: Int = 0,
    // Data left, in bytes and in MB.
    var flowByte: Long = 0,
    var flow: Long = 0,
    // Free trial time left, in minutes.
    var free_trail_time: Int = 0,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var country: String? = null,
    var city: String? = null,
    var region: String? = null,
)

/**
 * The user's current plan.
 */
data class UserPlan(var pkg_price: String? = null)
