package com.proxy.valvoria

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.StandInBillingClient
import com.jalnedor.common.cache.PreferenceSettings
import com.proxy.valvoria.billing.BillingManager
import com.proxy.valvoria.feature.home.HomeActivity
import com.proxy.valvoria.feature.login.LoginActivity
import com.proxy.valvoria.feature.product.ProductListActivity
import com.proxy.valvoria.feature.product.ProductListViewModel
import com.proxy.valvoria.feature.product.view.ProductView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.android.billingclient.api.Purchase
import com.jalnedor.common.data.bean.VpnConnectReq
import com.jalnedor.common.net.ApiManager
import com.jalnedor.common.utils.expand.toByteString
import com.proxy.valvoria.feature.account.fragment.FragmentRechargeOverview
import com.proxy.valvoria.feature.account.fragment.FragmentRechargePurchase
import com.proxy.valvoria.feature.account.rechargecenter.RechargeCenterActivity
import com.proxy.valvoria.feature.account.rechargecenter.RechargeRVAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import testsupport.AccountScreens.closeAll
import testsupport.AccountScreens.start
import testsupport.SettingsScreens.lastToast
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

    private var logStart = 0

    /** The server's log lines of this test. */
    private fun log() = server.log().drop(logStart)

    @Before
    fun setUp() {
        server = TestServer.fresh()
        // Same log offset as in the other test classes: log() drops the lines logged before this
        // test.
        logStart = server.log().size
        BillingManager.cacheDetails.clear()
        BillingManager.purchaseQueue.clear()
    }

    /** Screens left open would go on hearing the app's shared flows in the next test. */
    @After
    fun tearDown() = closeAll()

    private fun openProductList(): ProductListActivity {
        // The FROM_PAGE extra says the list was opened from the account page.
        val activity = start(ProductListActivity::class.java, Intent().putExtra(ProductListActivity.FROM_PAGE, "account_page"))
        // Waits for either outcome, plan cards or the error panel, so the empty-list test can use
        // this helper too.
        pumpUntil("the product list") { activity.binding.llProductContainer.childCount > 0 || activity.binding.llError.visibility == View.VISIBLE }
        return activity
    }

    /**
     * Only ProductView children count, so any other view in the container is skipped.
     */
    private fun cards(activity: ProductListActivity) =
        (0 until activity.binding.llProductContainer.childCount).map { activity.binding.llProductContainer.getChildAt(it) }
            .filterIsInstance<ProductView>().map { it.mBinding }

    @Test
    fun productListShowsThePlansWithTheYearlyMonthlyPriceAndTrialText() {
        val activity = openProductList()
        val cards = cards(activity)
        assertEquals(listOf("$ 1.99", "$ 5.99", "$ 39.99"), cards.map { it.tvPrice.text.toString() })
        assertEquals(activity.getString(R.string.vip_premium_for_year), cards[2].tvTitle.text.toString())
        // The yearly card's subtitle embeds its price in the free-trial text.
        assertEquals(activity.getString(R.string.vip_try_7_days_free_subscribe_365_days, "$ 39.99"), cards[2].tvSubTitle.text.toString())
        assertEquals(activity.getString(R.string.vip_unlock_premium_30_days), cards[1].tvSubTitle.text.toString())
        val plans = ViewModelProvider(activity)[ProductListViewModel::class.java].productListLiveData.value!!
        // Only the yearly plan gets a monthly figure: 39.99 / 12 = 3.3325, shown as $3.33.
        assertEquals(listOf("", "", "$3.33"), plans.map { it.monthlyPrice })
        // The yearly plan's trial phase is priced "Free".
        assertEquals("Free", plans[2].preferentialPhase!!.formattedPrice)
    }

    @Test
    fun visitorWhoSubscribesIsSentToLogIn() {
        guest()
        val activity = openProductList()
        tap(cards(activity)[0].btSubscribe)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's right button confirms going to sign in.
        tap(dialog.findViewById(R.id.btnRight))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // default_page 1 and from "from_product" are the extras the login screen receives.
        assertEquals(1, next.getIntExtra("default_page", 0))
        assertEquals("from_product", next.getStringExtra("from"))
        // A visitor never reaches order creation.
        assertFalse(log().any { it.contains("order/create") })
    }

    @Test
    fun subscriptionStaysUnpaidUntilTheStoreCompletesItThenTheUserIsVip() {
        signIn()
        val activity = openProductList()
        tap(cards(activity)[1].btSubscribe)
        // The queue fills once the app has handed the purchase to the billing flow.
        pumpUntil("the billing flow") { BillingManager.purchaseQueue.isNotEmpty() }
        assertTrue(log().any { it.contains("order/create -> 200 10000") })
        // Twenty pumps without completion: the screen stays open and the user is not VIP, so
        // nothing is granted before the store finishes.
        repeat(20) { pump() }
        assertFalse(activity.isFinishing)
        assertFalse(PreferenceSettings.userInfo!!.isVip)

        StandInBillingClient.completePendingPurchase()
        pumpUntil("the confirmed order") { activity.isFinishing }
        pumpUntil("the VIP user") { PreferenceSettings.userInfo!!.isVip }
        assertTrue(log().any { it.contains("google/notify -> 200 10000") })
        var acknowledged: Boolean? = null
        // The callback runs on a later pump; acknowledged stays null until then, which is what the
        // wait below checks.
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
            // Cleared in finally, even if opening fails, so the retry and later tests see the real
            // data again.
            System.clearProperty("stubserver.data")
        }
        assertEquals(View.VISIBLE, activity.binding.llError.visibility)
        assertEquals(View.GONE, activity.binding.nsvProduct.visibility)
        assertEquals(activity.getString(R.string.subscribe_fail_pull_product), lastToast())

        tap(activity.binding.tvRetry)
        pumpUntil("the plans") { cards(activity).size == 3 }
        // After the property is cleared, retry finds the three plans and hides the panel.
        assertEquals(View.GONE, activity.binding.llError.visibility)
    }

    private fun openDataWallet(tab: Int): RechargeCenterActivity = start(RechargeCenterActivity::class.java,
        Intent().putExtra("from", RechargeCenterActivity.FROM_ACCOUNT).putExtra(RechargeCenterActivity.DEFAULT_TAB, tab))

    private inline fun <reified F : Fragment> RechargeCenterActivity.page(): F {
        // Waits until a fragment of type F is resumed, then expects exactly one of that type.
        pumpUntil("the page") { supportFragmentManager.fragments.any { it is F && it.isResumed } }
        return supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    @Test
    fun dataWalletOverviewShowsTheDataLeftAndTheSevenDayChart() {
        guest()
        // Opens a VPN session through the API so that traffic can be booked against its session
        // id.
        val session = runBlocking { ApiManager.getInstance.singleApiService.vpnConnect(VpnConnectReq(1, 0)) }.data!!.session_id
        server.addTraffic(session, 300L * 1024 * 1024)
        // Reloads the user after the traffic, so the cached data left is current.
        PreferenceSettings.userInfo = runBlocking { ApiManager.getInstance.singleApiService.getUserInfo() }.data

        val overview = openDataWallet(RechargeCenterActivity.TAB_OVERVIEW).page<FragmentRechargeOverview>()
        // The user is expected to have 200 MiB left, 200 × 1024 × 1024 = 209,715,200 bytes.
        assertEquals(200L * 1024 * 1024, PreferenceSettings.userInfo!!.flowByte)
        assertEquals((200L * 1024 * 1024).toByteString(), overview.binding.tvWalletData.text.toString())
        pumpUntil("the chart") { overview.binding.barChart.data != null }
        val days = overview.binding.barChart.data!!.dataSets.single()
        assertEquals(7, days.entryCount)
        // Index 6 is today's bar, which holds the 300 MiB just added, and index 0, six days back,
        // holds nothing.
        assertEquals(300f * 1024 * 1024, days.getEntryForIndex(6).y)
        assertEquals(0f, days.getEntryForIndex(0).y)
        // Today's weekday in UTC, short English form, must be the label of the last bar.
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).dayOfWeek
            .getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH)
        assertEquals(today, overview.binding.barChart.xAxis.valueFormatter.getFormattedValue(6f))
    }

    @Test
    fun dataWalletPurchaseTabListsTheDataPackagesWithTheirPrices() {
        guest()
        val purchase = openDataWallet(RechargeCenterActivity.TAB_PURCHASE).page<FragmentRechargePurchase>()
        // The confirm button becomes enabled once the packages have loaded, so it serves as the
        // signal.
        pumpUntil("the packages") { purchase.binding.btnConfirm.isEnabled }
        val packages = (purchase.binding.rvPackage.adapter as RechargeRVAdapter).dataList
        assertEquals(listOf("1 GB", "5 GB", "20 GB"), packages.map { it.consume_product?.name })
        assertEquals(listOf("$0.99", "$3.99", "$9.99"), packages.map { it.consume_product?.formattedPrice })
        // The tip also has to appear once the packages are loaded.
        pumpUntil("the tip") { purchase.binding.tvTip.isVisible }
    }

    @Test
    fun dataPackageStaysUnpaidUntilTheStoreCompletesItThenItIsConfirmedAndConsumed() {
        // The data left before the purchase, as returned by guest().
        val before = guest().flowByte
        val activity = openDataWallet(RechargeCenterActivity.TAB_PURCHASE)
        val purchase = activity.page<FragmentRechargePurchase>()
        pumpUntil("the packages") { purchase.binding.btnConfirm.isEnabled }
        tap(purchase.binding.btnConfirm)
        pumpUntil("the billing flow") { BillingManager.purchaseQueue.isNotEmpty() }
        assertTrue(log().any { it.contains("order/create -> 200 10000") })
        repeat(20) { pump() }
        // No notify before the store completes the purchase.
        assertFalse(log().any { it.contains("google/notify") })

        StandInBillingClient.completePendingPurchase()
        val success = activity.getString(R.string.recharge_purchase_success)
        pumpUntil("the success toast") { lastToast() == success }
        assertTrue(log().any { it.contains("google/notify -> 200 10000") })
        // One package adds 1 GiB: 1024 × 1024 × 1024 = 1,073,741,824 bytes.
        pumpUntil("the new data") { PreferenceSettings.userInfo!!.flowByte == before + 1024L * 1024 * 1024 }
        var owned: List<Purchase>? = null
        BillingManager.client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { _, list -> owned = list }
        pumpUntil("the store's purchases") { owned != null }
        // The store holds no in-app purchase any more, so the package was consumed.
        assertEquals(emptyList<Purchase>(), owned)
    }

    @Test
    fun purchaseLeftUnconfirmedIsConfirmedWhenHomeStarts() {
        signIn()
        // Built through a controller so the test can destroy the screen itself before the payment
        // completes.
        val products = Robolectric.buildActivity(ProductListActivity::class.java).setup()
        pumpUntil("the product list") { cards(products.get()).isNotEmpty() }
        tap(cards(products.get())[0].btSubscribe)
        pumpUntil("the billing flow") { BillingManager.purchaseQueue.isNotEmpty() }
        // The app is closed before the store completes the payment.
        products.pause().stop().destroy()
        StandInBillingClient.completePendingPurchase()

        // A fresh Home has to find the completed purchase and confirm it with the server.
        start(HomeActivity::class.java)
        pumpUntil("the confirmation") { log().any { it.contains("google/notify -> 200 10000") } }
        pumpUntil("the VIP user") { PreferenceSettings.userInfo!!.isVip }
        var owned: List<Purchase>? = null
        BillingManager.client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { _, list -> owned = list }
        pumpUntil("the store's purchases") { owned != null }
        assertTrue(owned!!.single().isAcknowledged)
    }
}
