package com.jalnedor.common.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the server sends it: identity, membership, traffic and location.
 */
data class UserInfo(
    var id: Int = 0,
    var user_id: String = "",
    var open_user_id: String? = null,
    var email: String = "",
    @SerializedName("is_visitor") var isVisitor: Boolean = true,
    @SerializedName("is_vip") var isVip: Boolean = false,
    @SerializedName("is_sub_vip") var isSubVip: Boolean = false,
    var vip_status: Int = 0,
    var is_membership: Boolean = false,
    var show_vip: Boolean = false,
    var plan: UserPlan? = null,
    // End of the VIP in seconds since the epoch; 0 when not VIP.
    var vip_expire_time: Long = 0,
    @SerializedName("expiry_day") var expiryDay: String = "",
    // Data left, in bytes and in MB.
    @SerializedName("flow_byte") var flowByte: Long = 0,
    var flow: Long = 0,
    // Free trial time left, in minutes.
    var free_trail_time: Int = 0,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var country: String? = null,
    var city: String? = null,
    var region: String? = null,
) {
    /**
     * Whether the user may use a node that is not a VIP node: a VIP, or one with data left.
     */
    fun canConnect(): Boolean = isVip || flowByte > 0
}

/**
 * The user's current plan.
 */
data class UserPlan(
    var product_id: String? = null,
    var base_plan_id: String? = null,
    var pkg_price: String? = null,
)
