/*
 * Loads the user's coupons and publishes each result to a shared flow that keeps only the latest
 * value, with start and end callbacks run on the main thread. Visitors get one locally built
 * coupon, with its unread state kept in globalKV; other users get the list from apiService. Each
 * new request cancels the one still running, so only the latest can emit. Using a coupon is a
 * separate, untracked request.
 */
package com.proxy.valvoria.feature.account.assertcenter

import android.util.Log

import coil.util.runNetCatching

import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.cache.globalKV
import com.jalnedor.common.data.bean.Coupon
import com.jalnedor.common.data.bean.CouponsRep
import com.jalnedor.common.data.bean.CouponsReq
import com.jalnedor.common.data.bean.UseCouponReq
import com.jalnedor.common.data.bean.UserInfo
import com.jalnedor.common.net.ApiManager
import com.jalnedor.common.net.ApiService
import com.jalnedor.common.net.BaseResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object CouponManager {

    /**
     * Passed on by observeUserFlow; inside requestCoupons the parameter of the same name shadows
     * this field.
     */
    var isMarkRead = false
    private var requestCouponJob: Job? = null

    val apiService: ApiService by lazy { ApiManager.getInstance.singleApiService }

    /**
     * replay = 1 gives new collectors the last result at once, and with no extra buffer plus
     * DROP_OLDEST, emit never suspends: a newer value replaces the held one.
     */
    private val _appCouponFlow =
        MutableSharedFlow<CouponsRep?>(
            replay = 1,
            extraBufferCapacity = 0,
            BufferOverflow.DROP_OLDEST
        )

    /** The latest coupon result, for the screens that show coupons or their red dot. */
    val appCouponFlow: MutableSharedFlow<CouponsRep?> get() = _appCouponFlow

    /** Loads the coupons at Home's start. */
    fun initReq() {
        requestCoupons()
    }

    fun requestCoupons(
        isMarkRead: Boolean = false,
        onStart: () -> Unit = {},
        onEnd: (CouponsRep?) -> Unit = {}
    ): Job? {
        // If two calls come close together, the first job is cancelled, so its stale result is
        // neither emitted nor passed to onEnd.
        requestCouponJob?.cancel()
        requestCouponJob = GlobalScope.launch() {
            withContext(Dispatchers.Main) {
                onStart()
            }
            // With no stored user, onEnd is called with null and nothing
            // is emitted.
            val userInfo = PreferenceSettings.userInfo ?: run {
                withContext(Dispatchers.Main) {
                    onEnd(null)
                }
                return@launch
            }
            val couponsRep = runNetCatching(false) {
                when {
                    // 游客不请求接口，使用本地构造的优惠券
                    userInfo.isVisitor -> {
                        // Marking read stores false, so later calls without the mark also read
                        // false; before any mark the default true keeps the guest coupon unread.
                        val isUnRead = if (isMarkRead) {
                            globalKV.putBoolean("key_un_read_guest_coupon", false)
                            false
                        } else {
                            globalKV.getBoolean("key_un_read_guest_coupon", true)
                        }

                        val mutableListOf = arrayListOf(
                            Coupon(
                                null, null, "unused", null, null,
                                null, null, true, null, null, isGuestCoupon = true
                            )
                        )
                        // Wrapped in the same response type as the remote call, so the emit below
                        // handles both branches alike.
                        BaseResponse<CouponsRep>(10000,
                            CouponsRep(1, isUnRead, true, mutableListOf), null)
                    }

                    else -> {
                        apiService.getCouponList(CouponsReq(isMarkRead))
                    }
                }

            }
            // Collectors get the value before onEnd runs on the main thread.
            _appCouponFlow.emit(couponsRep.data)
            withContext(Dispatchers.Main){
                onEnd(couponsRep.data)
            }
        }
        return requestCouponJob
    }

    suspend fun observeUserFlow(userInfo: UserInfo) {
        Log.d("CouponTest", "observeUserFlow isMarkRead = $isMarkRead")
        // Uses the object's stored flag, not one from the caller.
        requestCoupons(isMarkRead = isMarkRead)
    }

    /**
     * 使用优惠券
     */
    fun useCoupon(
        couponId: Int,
        onStart: () -> Unit,
        onEnd: (BaseResponse<Any?>) -> Unit
    ): Job {
        // This job is not tracked here, so repeated calls run side by side and none is cancelled.
        return GlobalScope.launch {
            withContext(Dispatchers.Main) { onStart() }
            val response = runNetCatching(true) {
                apiService.useCoupon(UseCouponReq(couponId))
            }
            withContext(Dispatchers.Main) { onEnd(response) }
        }
    }

    /**
     * Two users count as equal when only user_id and vip_status match, so changes to other fields
     * are ignored.
     */
    class UserInfoEquality :
        Function2<UserInfo, UserInfo, Boolean> {
        override fun invoke(p1: UserInfo, p2: UserInfo): Boolean {
            return p1.user_id == p2.user_id
                    && p1.vip_status == p2.vip_status
        }
    }

}
