package com.proxy.valvoria

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.StandInBillingClient
import com.jalnedor.common.cache.PreferenceSettings
import com.proxy.valvoria.billing.BillingManager
import com.proxy.valvoria.feature.login.LoginActivity
import com.proxy.valvoria.feature.product.ProductListActivity
import com.proxy.valvoria.feature.product.ProductListViewModel
import com.proxy.valvoria.feature.product.view.ProductView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import testsupport.Shop.guest
import testsupport.Shop.pump
import testsupport.Shop.pumpUntil
import testsupport.Shop.signIn
import testsupport.Shop.tap
import testsupport.TestServer

/**
 * Subscriptions: the product list, subscribe as a visitor and as a user, and the store's
 * purchase confirmed with the server.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobsTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestServer.fresh()
        BillingManager.cacheDetails.clear()
        BillingManager.purchaseQueue.clear()
    }

    private fun openProductList(): ProductListActivity {
        val activity = Robolectric.buildActivity(ProductListActivity::class.java,
            Intent().putExtra(ProductListActivity.FROM_PAGE, "account_page")).setup().get()
        pumpUntil("the product list") { activity.binding.llProductContainer.childCount > 0 || activity.binding.llError.visibility == View.VISIBLE }
        return activity
    }

    private fun cards(activity: ProductListActivity) =
        (0 until activity.binding.llProductContainer.childCount).map { activity.binding.llProductContainer.getChildAt(it) }
            .filterIsInstance<ProductView>().map { it.mBinding }

    @Test
    fun productListShowsThePlansWithTheYearlyMonthlyPriceAndTrialText() {
        val activity = openProductList()
        val cards = cards(activity)
        assertEquals(listOf("$ 1.99", "$ 5.99", "$ 39.99"), cards.map { it.tvPrice.text.toString() })
        assertEquals(activity.getString(R.string.vip_premium_for_year), cards[2].tvTitle.text.toString())
        assertEquals(activity.getString(R.string.vip_try_7_days_free_subscribe_365_days, "$ 39.99"), cards[2].tvSubTitle.text.toString())
        assertEquals(activity.getString(R.string.vip_unlock_premium_30_days), cards[1].tvSubTitle.text.toString())
        val plans = ViewModelProvider(activity)[ProductListViewModel::class.java].productListLiveData.value!!
        assertEquals(listOf("", "", "$3.33"), plans.map { it.monthlyPrice })
        assertEquals("Free", plans[2].preferentialPhase!!.formattedPrice)
    }

    @Test
    fun visitorWhoSubscribesIsSentToLogIn() {
        guest()
        val activity = openProductList()
        tap(cards(activity)[0].btSubscribe)
        val dialog = ShadowDialog.getLatestDialog()
        tap(dialog.findViewById(R.id.btnRight))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("default_page", 0))
        assertEquals("from_product", next.getStringExtra("from"))
        assertFalse(server.log().any { it.contains("order/create") })
    }

    @Test
    fun subscriptionStaysUnpaidUntilTheStoreCompletesItThenTheUserIsVip() {
        signIn()
        val activity = openProductList()
        tap(cards(activity)[1].btSubscribe)
        pumpUntil("the billing flow") { BillingManager.purchaseQueue.isNotEmpty() }
        assertTrue(server.log().any { it.contains("order/create -> 200 10000") })
        repeat(20) { pump() }
        assertFalse(activity.isFinishing)
        assertFalse(PreferenceSettings.userInfo!!.isVip)

        StandInBillingClient.completePendingPurchase()
        pumpUntil("the confirmed order") { activity.isFinishing }
        pumpUntil("the VIP user") { PreferenceSettings.userInfo!!.isVip }
        assertTrue(server.log().any { it.contains("google/notify -> 200 10000") })
        var acknowledged: Boolean? = null
        BillingManager.client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { _, list -> acknowledged = list.single().isAcknowledged }
        pumpUntil("the store's purchases") { acknowledged != null }
        assertTrue(acknowledged!!)
    }

    @Test
    fun emptyProductListShowsTheRetryPanelAndRetryLoadsThePlans() {
        // The store cannot be reached: it finds no product details.
        System.setProperty("stubserver.data", "/nonexistent")
        val activity = try {
            openProductList()
        } finally {
            System.clearProperty("stubserver.data")
        }
        assertEquals(View.VISIBLE, activity.binding.llError.visibility)
        assertEquals(View.GONE, activity.binding.nsvProduct.visibility)
        assertEquals(activity.getString(R.string.subscribe_fail_pull_product),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toast_text).text.toString())

        tap(activity.binding.tvRetry)
        pumpUntil("the plans") { cards(activity).size == 3 }
        assertEquals(View.GONE, activity.binding.llError.visibility)
    }
}
