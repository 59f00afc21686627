/*
 * Shows the subscription plans from ProductListViewModel, one ProductView per plan followed by a
 * centered line of tappable legal links, and runs a purchase from a plan tap to closing the
 * screen. A tap stores the plan in pendingBasePlan. A visitor then sees a login dialog, and any
 * other user goes straight to PurchaseViewModel.createOrder. The order id that comes back starts
 * the Play billing flow, the first purchase it returns is confirmed, and the confirmed-order event
 * closes the screen. A LoginEvent closes the screen for a VIP, or resumes the order for
 * pendingBasePlan, so a plan tap must come before the login it leads to.
 */
package com.proxy.valvoria.feature.product

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import coil.util.launch
import coil.util.observerNonSticky
import coil.util.setStatusBarLightMode
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesResult
import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.bean.BasePlan
import com.jalnedor.common.livedata.LiveDataBus
import com.jalnedor.common.livedata.LoginEvent
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.utils.MainHandler
import com.jalnedor.common.utils.expand.dp2px
import com.jalnedor.common.utils.expand.languageH5Code
import com.jalnedor.common.utils.expand.setDebounceListener
import com.jalnedor.common.utils.expand.toastError
import com.proxy.valvoria.R
import com.proxy.valvoria.billing.BillingManager
import com.proxy.valvoria.custome.dialog.ConfirmData
import com.proxy.valvoria.custome.dialog.ConfirmDialog
import com.proxy.valvoria.databinding.ActivityProductListBinding
import com.proxy.valvoria.feature.login.LoginActivity
import com.proxy.valvoria.feature.product.purchase.PurchaseViewModel
import com.proxy.valvoria.feature.product.view.ProductView
import com.proxy.valvoria.feature.router.Launch
import com.proxy.valvoria.util.NodesManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductListActivity : Hilt_ProductListActivity<ActivityProductListBinding>() {
    /**
     * Source screen tag read from the launching intent; it is sent with the page-show and
     * button-click analytics events.
     */
    private var fromPage = ""
    private val mViewModel by viewModels<ProductListViewModel>()
    /**
     * Created on the first visitor tap and reused afterwards; its callbacks are replaced on every
     * tap, so they always report the plan that was tapped last.
     */
    private var loginDialog: ConfirmDialog? = null
    private val mPurchaseViewModel by viewModels<PurchaseViewModel>()
    /**
     * Set by each subscribe tap and read later by the LoginEvent and order-id observers, which run
     * only after such a tap has assigned it.
     */
    private lateinit var pendingBasePlan: BasePlan

    companion object {
        const val FROM_PAGE = "from_page"
        /**
         * Records which button the user pressed in the login-required dialog, tagged with the
         * plan's membership type.
         */
        private fun loginDialogClickBtnEvent(membershipType: String, isLogin: Boolean) {
            FLog.event(
                "go_premium_refuse_popup_click",
                hashMapOf("membership_type" to membershipType, "button" to if (isLogin) "login" else "cancel")
            )
        }
    }

    /**
     * Returns both view models this screen uses, so neither is left out of whatever the base class
     * does with the list.
     */
    override fun getViewModels(): ArrayList<BaseViewModel> {
        return arrayListOf(mViewModel, mPurchaseViewModel)
    }

    override fun initVariables(extras: Bundle?, savedInstanceState: Boolean): Boolean {
        // A missing extra becomes an empty string, so the analytics maps never hold null.
        fromPage = intent.getStringExtra(FROM_PAGE).orEmpty()
        return super.initVariables(extras, savedInstanceState)
    }

    override fun initViews() {
        super.initViews()
        setStatusBarLightMode()
        // The retry button on the error layout repeats the same request that loadData makes.
        setDebounceListener(binding.tvRetry) { requestProduct() }
        FLog.event(
            "go_premium_page_show",
            hashMapOf("from" to fromPage)
        )
    }

    override fun loadData() {
        requestProduct()
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Non-sticky, so only logins that happen while this screen observes are handled here.
        LiveDataBus.getLiveData(LoginEvent::class.java).observerNonSticky(this) {
            val user = PreferenceSettings.userInfo
            when {
                // The user is still a visitor after the login event, so nothing is ordered.
                user?.isVisitor == true -> toastError("error login")
                user?.isVip == true -> {
                    // The node list is refreshed for VIP status 400 ms later, posted to the main
                    // handler, while the screen finishes at once.
                    MainHandler.postDelay({
                        NodesManager.updateNodesByVip()
                    }, 400L)
                    finish()
                }
                else -> doCreateOrder(pendingBasePlan)
            }
        }

        mViewModel.productListLiveData.observerNonSticky(this) { products ->
            if (products.isEmpty()) {
                binding.llError.visibility = View.VISIBLE
                binding.nsvProduct.visibility = View.GONE
                toastError(R.string.subscribe_fail_pull_product)
            } else {
                binding.llError.visibility = View.GONE
                binding.nsvProduct.visibility = View.VISIBLE
                val productList = ArrayList(products)
                // Clears views from any earlier emission, for example after a retry, so cards and
                // the terms line are not added twice.
                binding.llProductContainer.removeAllViews()

                productList.forEach { product ->
                    val productView = ProductView(context = this)
                    var title: String
                    var subTitle: String
                    var subPrice: String

                    // The branches are checked in order, so an id containing both "year" and
                    // "month" is shown as a yearly plan.
                    when {
                        product.thirdPartyId.contains("year") -> {
                            title = productView.context.getString(R.string.vip_premium_for_year)
                            subTitle = productView.context.getString(R.string.vip_unlock_premium_365_days)
                            subPrice = productView.context.getString(R.string.year)
                            // A plan with a preferential phase gets the free-trial subtitle, with
                            // the formatted price filled into the string.
                            if (product.preferentialPhase != null) {
                                subTitle = productView.context.getString(
                                    R.string.vip_try_7_days_free_subscribe_365_days,
                                    product.formattedPrice
                                )
                            }
                        }

                        product.thirdPartyId.contains("month") -> {
                            title = productView.context.getString(R.string.vip_premium_for_month)
                            subTitle = productView.context.getString(R.string.vip_unlock_premium_30_days)
                            subPrice = productView.context.getString(R.string.month)
                            if (product.preferentialPhase != null) {
                                subTitle = productView.context.getString(
                                    R.string.vip_try_7_days_free_subscribe_30_days,
                                    product.formattedPrice
                                )
                            }
                        }

                        // The weekly branch has no trial variant, so preferentialPhase is ignored
                        // for weekly plans.
                        product.thirdPartyId.contains("week") -> {
                            title = productView.context.getString(R.string.vip_premium_for_week)
                            subTitle = productView.context.getString(R.string.vip_unlock_premium_7_days)
                            subPrice = productView.context.getString(R.string.week)
                        }

                        else -> {
                            title = ""
                            subTitle = "0"
                            subPrice = ""
                        }
                    }
                    productView.mBinding.apply {
                        tvTitle.text = title
                        tvSubTitle.text = subTitle
                        tvPrice.text = product.formattedPrice
                        tvSubPrice.text = subPrice
                        setDebounceListener(btSubscribe) {
                            // Stored before the visitor check so that the LoginEvent handler can
                            // place this order after login.
                            pendingBasePlan = product
                            val user = PreferenceSettings.userInfo
                            if (user?.isVisitor == true) {
                                // Same substring rules as the titles, but any id matching neither
                                // "year" nor "month" counts as "weekly". For example, an id
                                // containing "month" gives "monthly".
                                val membershipType = product.thirdPartyId.run {
                                    when {
                                        contains("year") -> "annual"
                                        contains("month") -> "monthly"
                                        else -> "weekly"
                                    }
                                }
                                loginDialog ?: let {
                                    loginDialog = ConfirmDialog(
                                        this@ProductListActivity,
                                        ConfirmData(
                                            subtitleResId = R.string.dialog_subscribe_to_login,
                                            rightBtnResId = R.string.login_register
                                        )
                                    )
                                }
                                loginDialog?.apply {
                                    // Opens LoginActivity with default_page 1 and the from_product
                                    // tag. The purchase itself continues in the LoginEvent
                                    // observer.
                                    onConfirm = {
                                        Intent(this@ProductListActivity, LoginActivity::class.java).run {
                                            putExtra("default_page", 1)
                                            putExtra("from", "from_product")
                                            this@ProductListActivity.launch(LoginActivity::class.java, this)
                                        }
                                        loginDialogClickBtnEvent(membershipType, true)
                                    }
                                    onCancel = {
                                        loginDialogClickBtnEvent(membershipType, false)
                                    }
                                    show()
                                }
                                FLog.event(
                                    "go_premium_refuse_popup_show",
                                    hashMapOf("membership_type" to membershipType)
                                )
                            } else {
                                // Non-visitors, including a null user, go straight to order
                                // creation. The result arrives through subOrderIdLiveData.
                                doCreateOrder(product)
                            }
                            // Button label for analytics. It is sent for both the visitor and the
                            // non-visitor path.
                            val button = when {
                                product.thirdPartyId.contains("year") -> "Go premium 1 Year"
                                product.thirdPartyId.contains("month") -> "Go premium 1 Month"
                                product.thirdPartyId.contains("week") -> "Go premium 1 Week"
                                else -> ""
                            }
                            FLog.event(
                                "go_premium_page_click",
                                hashMapOf("from" to fromPage, "button" to button)
                            )
                        }
                    }
                    // Cards are added in the order the list arrived, and the terms line follows
                    // them once.
                    binding.llProductContainer.addView(productView)
                }
                // 协议
                val termsView = AppCompatTextView(this)
                // 24 dp padding on all sides, 1.2× line spacing and 12 sp text, centered under the
                // plan cards.
                termsView.apply {
                    val horizontalPadding = context.dp2px(24f)
                    val verticalPadding = context.dp2px(24f)
                    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    setLineSpacing(0f,1.2f)
                    textSize = 12f
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
                val all = getString(R.string.subscribe_vip_agree_all)
                val termOfUse = getString(R.string.subscribe_vip_term_of_use)
                val privacyPolicy = getString(R.string.subscribe_vip_privacy_policy)
                val subscriptionAgreement = getString(R.string.subscribe_vip_subscription_agreement)
                // The full sentence must contain each of the three link labels verbatim, because
                // each span range is found by searching for that label inside it.
                var termOfUseSpan = SpannableString(all)
                val termOfUseClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The current time is appended as a query value, so every tap opens a
                        // distinct URL. The page path uses the current languageH5Code.
                        Launch.skipWebViewActivity(this@ProductListActivity,"https://product-site.example/$languageH5Code/termsofuse.html?timestamp=${System.currentTimeMillis()}","")
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        // Only underlining is set, and the link color comes from the separate
                        // ForegroundColorSpan.
                        ds.isUnderlineText = true
                    }
                }
                val privacyClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Launch.skipWebViewActivity(this@ProductListActivity,"https://product-site.example/$languageH5Code/privacy.html?timestamp=${System.currentTimeMillis()}","")
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = true
                    }
                }
                val subscriptionAgreementClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                         Launch.skipWebViewActivity(this@ProductListActivity,"https://product-site.example/$languageH5Code/agreement.html?timestamp=${System.currentTimeMillis()}","")
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = true
                    }
                }

                // Three separate span objects are needed because one span instance can hold only
                // one range in a SpannableString.
                val foregroundColorSpan = ForegroundColorSpan(termsView.context.resources.getColor(R.color.color_30A6FF))
                val foregroundColorSpan2 = ForegroundColorSpan(termsView.context.resources.getColor(R.color.color_30A6FF))
                val foregroundColorSpan3 = ForegroundColorSpan(termsView.context.resources.getColor(R.color.color_30A6FF))
                // indexOf returns the first match. For example, if a label starts at index 10 and
                // has 12 characters, its spans cover 10 up to 22.
                val termOfUseIndex = all.indexOf(termOfUse)
                val privacyPolicyIndex = all.indexOf(privacyPolicy)
                val subscriptionAgreementIndex = all.indexOf(subscriptionAgreement)
                termOfUseSpan.setSpan(termOfUseClickableSpan,termOfUseIndex,termOfUseIndex+termOfUse.length,SPAN_INCLUSIVE_EXCLUSIVE)
                termOfUseSpan.setSpan(foregroundColorSpan,termOfUseIndex,termOfUseIndex+termOfUse.length,SPAN_INCLUSIVE_EXCLUSIVE)
                termOfUseSpan.setSpan(privacyClickableSpan,privacyPolicyIndex,privacyPolicyIndex+privacyPolicy.length,SPAN_INCLUSIVE_EXCLUSIVE)
                termOfUseSpan.setSpan(foregroundColorSpan2,privacyPolicyIndex,privacyPolicyIndex+privacyPolicy.length,SPAN_INCLUSIVE_EXCLUSIVE)
                termOfUseSpan.setSpan(subscriptionAgreementClickableSpan,subscriptionAgreementIndex,subscriptionAgreementIndex+subscriptionAgreement.length,SPAN_INCLUSIVE_EXCLUSIVE)
                termOfUseSpan.setSpan(foregroundColorSpan3,subscriptionAgreementIndex,subscriptionAgreementIndex+subscriptionAgreement.length,SPAN_INCLUSIVE_EXCLUSIVE)
                // Without LinkMovementMethod the TextView would not pass touches on to the
                // ClickableSpans.
                termsView.movementMethod = LinkMovementMethod.getInstance()
                termsView.text = termOfUseSpan
                binding.llProductContainer.addView(termsView)
            }
        }
        mPurchaseViewModel.subOrderIdLiveData.observerNonSticky(this) { orderId ->
            val basePlan = pendingBasePlan
            // The coroutine is tied to the activity lifecycle, so it is cancelled if the screen is
            // destroyed during the billing flow.
            lifecycleScope.launch {
                val productId = basePlan.product_id
                val id = basePlan.thirdPartyId
                val purchasesResult: PurchasesResult? = BillingManager.launchBillingFlow(
                    this@ProductListActivity, productId, id, orderId,
                )
                // Purchases are confirmed only on an OK response code with at least one purchase.
                // A null result, a cancelled flow or an error does nothing.
                if (purchasesResult != null && purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchasesResult.purchasesList.isNotEmpty()) {
                    val p1 = purchasesResult.purchasesList.firstOrNull()
                    if (p1 != null) {
                        // Only the first purchase is confirmed, as a subscription. The true flag
                        // is passed through to confirmOrder as-is.
                        mPurchaseViewModel.confirmOrder(true, BillingClient.ProductType.SUBS, p1)
                    }
                }
            }
        }
        mPurchaseViewModel.confirmOrderIdListLiveData.observerNonSticky(this) {
            // Any confirmed-order emission ends the screen, whatever list it carries.
            finish()
        }
    }

    /**
     * Create an order for the given plan
     */
    private fun doCreateOrder(plan: BasePlan) {
        // Only the plan's thirdPartyId goes to the server order. product_id is read later, in the
        // order-id observer.
        mPurchaseViewModel.createOrder(plan.thirdPartyId)
    }

    /**
     * Get the product list
     */
    private fun requestProduct() {
        // The result arrives through productListLiveData, which rebuilds the plan cards.
        mViewModel.getProductList()
    }
}
