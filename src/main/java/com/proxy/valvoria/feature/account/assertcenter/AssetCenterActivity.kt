/*
 * Shows the user's coupons in a list and lets them use one, switching the screen between list,
 * empty and error states. loadData asks CouponManager for coupons and sets the views from the
 * result, while observeLiveData keeps the adapter in step with later values of
 * CouponManager.appCouponFlow. A use click sends visitors to a login dialog and everyone else to
 * CouponManager.useCoupon. The activity sets CouponManager.isMarkRead to true in onCreate and back
 * to false in onDestroy, where it also cancels its pending coupon jobs.
 */
package com.proxy.valvoria.feature.account.assertcenter

import android.content.Intent
import android.os.Bundle

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.util.launch
import coil.util.setStatusBarLightMode

import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.CouponsRep
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.ui.BaseActivity
import com.jalnedor.common.utils.expand.setDebounceListener
import com.proxy.valvoria.R
import com.proxy.valvoria.custome.dialog.ConfirmData
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.databinding.ActivityAssetCenterBinding
import com.proxy.valvoria.feature.login.LoginActivity
import com.proxy.valvoria.feature.setting.split.url.UrlAdapterLambda

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AssetCenterActivity : BaseActivity<ActivityAssetCenterBinding>() {

    /**
     * Built on the first visitor click and reused afterwards; its callbacks are reassigned on
     * every click.
     */
    private var toLoginDialog: ConfirmDialog? = null
    private var isFromRedDot = false
    override fun initViews() {
        setStatusBarLightMode(this)
        binding.toolBar.setOnBackClick {
            onBackPressed()
            FLog.event(
                "asset_center_page_click", hashMapOf("button" to "back")
            )
        }
        binding.tvRetry.setDebounceListener {
            loadData()
        }
        binding.rvCoupon.layoutManager = LinearLayoutManager(this)
        binding.rvCoupon.adapter = mAdapter
        binding.rvCoupon.itemAnimator = null
        // Reads the last value the coupon flow replayed without waiting; if nothing has been
        // emitted yet, isFromRedDot stays false.
        val cacheCoupon = CouponManager.appCouponFlow.replayCache.firstOrNull()
        isFromRedDot = cacheCoupon?.unread ?: false
    }

    override fun loadData() {
        // The job from the coupon request is stored in useCouponJob, and onDestroy cancels it. The
        // first lambda shows the loading view before the result lambda runs.
        useCouponJob = CouponManager.requestCoupons(true, {
            showLoading(false)
        }) { appCoupon ->
            hideLoading()
            //请求结束后根据结果切换列表、空态和错误态
            if (appCoupon == null) {
                // A null result means the request failed, so only the error layout with its retry
                // button stays visible.
                binding.rvCoupon.isVisible = false
                binding.ivBg.isVisible = false
                binding.llEmpty.isVisible = false
                binding.llError.isVisible = true
            } else if (!appCoupon.coupons.isNullOrEmpty()) {
                binding.rvCoupon.isVisible = true
                binding.ivBg.isVisible = true
                binding.llEmpty.isVisible = false
                binding.llError.isVisible = false
                appCoupon.coupons?.let {
                    mAdapter.refreshData(it)
                }
            } else {
                binding.rvCoupon.isVisible = false
                binding.ivBg.isVisible = false
                binding.llEmpty.isVisible = true
                binding.llError.isVisible = false
            }
            // Runs for all three outcomes, so the page-show event is logged even after a failure,
            // with zero counts.
            pageShowEvent(appCoupon)
        }
    }

    private fun pageShowEvent(coupon: CouponsRep?) {
        // The counting runs off the main thread, so a long list does not block the UI. The red_dot
        // value comes from the flag set in initViews.
        lifecycleScope.launch(Dispatchers.Default) {
            val coupons = coupon?.coupons ?: arrayListOf()
            val couponNum = coupons.size.toString()  // 券总数
            // Each status string is counted on its own. For example, statuses unused, unused and
            // expired give coupon_num "3" and "unused+2 inuse+0 expired+1". Any other status adds
            // only to coupon_num.
            val unused = coupons.filter { it.coupon_status == "unused" }.size  // 未使用
            val activeCoupons = coupons.filter { it.coupon_status == "active" }.size  // 使用中
            val expiredCoupons = coupons.filter { it.coupon_status == "expired" }.size  // 已过期
            val statusDesc = "unused+$unused" +
                    " inuse+${activeCoupons}" +
                    " expired+${expiredCoupons}"
            FLog.event(
                "asset_center_page_show",
                hashMapOf(
                    "coupon_num" to couponNum,
                    "coupon_status" to statusDesc,
                    "red_dot" to (if (isFromRedDot) 1 else 0).toString()
                )
            )
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Each new flow value replaces the adapter rows. A null value or a null coupon list leaves
        // the current rows unchanged.
        CouponManager.appCouponFlow.onEach {
            it?.coupons?.let { couponList ->
                mAdapter.refreshData(couponList)
            }
        }.launchIn(lifecycleScope)
    }

    private var requestCouponJob: Job? = null
    private var useCouponJob: Job? = null

    /**
     * Created lazily the first time initViews attaches it to the RecyclerView. onUseEnd does
     * nothing here.
     */
    val mAdapter: AssertCouponAdapter by lazy {
        AssertCouponAdapter(this, arrayListOf(), lifecycleScope,
            onUseEnd = { _, _ -> },
            useClick = { coupon, position ->
                PreferenceSettings.getUserInfo()?.let {
                    if (it.isVisitor) {
                        if (toLoginDialog == null) {
                            toLoginDialog =
                                ConfirmDialog(
                                    this@AssetCenterActivity, ConfirmData(
                                        rightBtnResId = R.string.login_register,
                                        subtitleResId = R.string.assert_coupon_login_for_use
                                    )
                                )
                        }
                        // The login intent opens LoginActivity with default_page 1 and from_coupon
                        // as its source.
                        toLoginDialog?.onConfirm = {
                            val intent =
                                Intent(this@AssetCenterActivity, LoginActivity::class.java)
                            intent.putExtra("default_page", 1)
                            intent.putExtra("from", "from_coupon")
                            launch(LoginActivity::class.java, intent)
                            FLog.event(
                                "guide_registration_popup_click",
                                hashMapOf("from" to "coupon", "button" to "register")
                            )
                        }
                        toLoginDialog?.onCancel = { }
                        toLoginDialog?.show()
                        FLog.event(
                            "guide_registration_popup_show",
                            hashMapOf("from" to "coupon")
                        )
                    } else {
                        // A coupon without user_coupon_id is ignored silently. The job from the
                        // use request is stored in requestCouponJob.
                        coupon.user_coupon_id?.let { couponId ->
                            requestCouponJob = CouponManager.useCoupon(couponId, {
                                showLoading(false)
                            }) {
                                // Hides the loading, marks the coupon active (or expired on
                                // 10039), redraws its row and refreshes the user.
                                UrlAdapterLambda(this, position, 1, coupon).invoke(it)
                            }
                        }
                    }
                }

                FLog.event("asset_center_page_click", hashMapOf("button" to "use"))
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set only while this screen exists; onDestroy resets it before the activity is torn down.
        CouponManager.isMarkRead = true
    }

    override fun onDestroy() {
        // Both jobs are cancelled so that their callbacks do not touch the views of a destroyed
        // activity.
        requestCouponJob?.cancel()
        useCouponJob?.cancel()
        CouponManager.isMarkRead = false
        super.onDestroy()
    }

    companion object {
        const val TAG = "AssetCenterActivity"
    }
}
