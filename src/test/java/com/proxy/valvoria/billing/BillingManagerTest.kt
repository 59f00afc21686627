/*
 * Runs BillingManager's product query, purchase flows and unconfirmed-purchase check against
 * StandInBillingClient and the TestServer product catalogue under Robolectric. Each suspend call
 * runs on Dispatchers.IO through start, while the test thread keeps idling the main looper with
 * pump so that main-thread billing callbacks can run. awaitDeferred calls await only after the
 * Deferred has completed, so runBlocking never holds up that looper. setUp resets the server and
 * BillingManager's shared cacheDetails and purchaseQueue before init, so every test starts with
 * nothing cached and no pending flow. A product must be queried, or otherwise cached, before its
 * flow is launched.
 */
package com.proxy.valvoria.billing

import android.os.Looper
import androidx.activity.ComponentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.StandInBillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestServer
import testsupport.waitUntil

/**
 * The billing rules the purchase jobs rest on, through BillingManager and the store stand-in,
 * with the stand-in server's products.
 */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    /**
     * Both collections live on the BillingManager object, so they are cleared before init. An
     * entry left in purchaseQueue would end the pumpUntil waits at once, and a cached detail left
     * over would let a flow open without a query.
     */
    @Before
    fun setUp() {
        TestServer.fresh()
        BillingManager.cacheDetails.clear()
        BillingManager.purchaseQueue.clear()
        BillingManager.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun subscriptionPlansComeFromTheServerWithTheStorePricesAndTrial() {
        // The !! requires the query to yield a list, and an equal entry must also be stored in
        // cacheDetails under the product id, which is where the flows read it.
        val list = await { BillingManager.queryProducts(listOf("vip_subscription")) }!!
        val details = list.single()
        assertEquals(details, BillingManager.cacheDetails["vip_subscription"])
        val offers = details.subscriptionOfferDetails!!
        // Four offers come back in store order. vip-yearly appears twice because two offers share
        // that base plan, and index 2 is the one whose phases begin with the trial.
        assertEquals(listOf("vip-weekly", "vip-monthly", "vip-yearly", "vip-yearly"), offers.map { it.basePlanId })
        val yearly = offers[2].pricingPhases.pricingPhaseList
        assertEquals(listOf("Free", "$39.99"), yearly.map { it.formattedPrice })
        assertEquals("P3D", yearly[0].billingPeriod)
        // Micros are millionths of the currency unit: 39.99 × 1,000,000 = 39,990,000.
        assertEquals(39_990_000L, yearly[1].priceAmountMicros)
        assertEquals("$1.99", offers[0].pricingPhases.pricingPhaseList.single().formattedPrice)
    }

    @Test
    fun unknownProductGivesAnEmptyList() {
        // An unknown id still completes the query; the result is an empty list, not null.
        assertEquals(emptyList<ProductDetails>(), await { BillingManager.queryProducts(listOf("no_such_product")) })
    }

    @Test
    fun subscriptionFlowStaysUnpaidUntilThePurchaseIsCompleted() {
        await { BillingManager.queryProducts(listOf("vip_subscription")) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The flow is started without awaiting it, because launchBillingFlow stays suspended while
        // the purchase is pending.
        val flow = start { BillingManager.launchBillingFlow(activity, "vip_subscription", "vip-monthly", "ORDER-1") }
        // A pending flow shows up as an entry in purchaseQueue. Waiting for it makes sure the
        // store client holds the purchase before it is completed or cancelled.
        pumpUntil { BillingManager.purchaseQueue.isNotEmpty() }
        // Twenty more passes, at least 200 ms of sleeps, show that the flow does not finish on its
        // own while the purchase is pending.
        repeat(20) { pump() }
        assertFalse(flow.isCompleted)

        StandInBillingClient.completePendingPurchase()
        val result = awaitDeferred(flow)!!
        assertEquals(BillingClient.BillingResponseCode.OK, result.billingResult.responseCode)
        val purchase = result.purchasesList.single()
        assertEquals(Purchase.PurchaseState.PURCHASED, purchase.purchaseState)
        assertEquals("ORDER-1", purchase.accountIdentifiers!!.obfuscatedAccountId)
        assertEquals(listOf("vip_subscription"), purchase.products)
        // A fresh purchase is not yet acknowledged; that step is left to acknowledgePurchase.
        assertFalse(purchase.isAcknowledged)
    }

    @Test
    fun leftPurchaseEndsCancelled() {
        await { BillingManager.queryProducts(listOf("vip_subscription")) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val flow = start { BillingManager.launchBillingFlow(activity, "vip_subscription", "vip-yearly", "ORDER-2") }
        pumpUntil { BillingManager.purchaseQueue.isNotEmpty() }
        // Cancelling instead of completing resumes the flow with USER_CANCELED and an empty
        // purchase list.
        StandInBillingClient.cancelPendingPurchase()
        val result = awaitDeferred(flow)!!
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, result.billingResult.responseCode)
        assertTrue(result.purchasesList.isEmpty())
    }

    @Test
    fun uncachedProductOpensNoFlow() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // With no prior query, cacheDetails has no entry for the product, so launchBillingFlow
        // returns null.
        assertNull(await { BillingManager.launchBillingFlow(activity, "vip_subscription", "vip-monthly", "ORDER-3") })
    }

    @Test
    fun unconfirmedPurchasesAreHandedOnUntilAcknowledgedOrConsumed() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // One purchase of each product type leaves one unconfirmed subscription and one
        // unconfirmed in-app purchase.
        val sub = buySubscription(activity)
        val pack = buyDataPackage(activity)

        val (subs, inApp) = unconfirmed()
        assertEquals(listOf(sub.purchaseToken), subs.map { it.purchaseToken })
        assertEquals(listOf(pack.purchaseToken), inApp.map { it.purchaseToken })

        // A subscription is acknowledged, a data package consumed; neither is handed on again.
        BillingManager.acknowledgePurchase(sub)
        BillingManager.acknowledgePurchase(pack)
        // Five passes let the store's callbacks on the main looper finish before the purchases are
        // checked again.
        repeat(5) { pump() }
        val (subsAfter, inAppAfter) = unconfirmed()
        assertTrue(subsAfter.isEmpty())
        assertTrue(inAppAfter.isEmpty())
    }

    /**
     * Runs the whole subscription path: query to fill the cache, start the weekly flow, wait until
     * it is pending, complete it, and return its single purchase.
     */
    private fun buySubscription(activity: ComponentActivity): Purchase {
        await { BillingManager.queryProducts(listOf("vip_subscription")) }
        val flow = start { BillingManager.launchBillingFlow(activity, "vip_subscription", "vip-weekly", "ORDER-S") }
        pumpUntil { BillingManager.purchaseQueue.isNotEmpty() }
        StandInBillingClient.completePendingPurchase()
        return awaitDeferred(flow)!!.purchasesList.single()
    }

    /** The data wallet's query caches the in-app details (type 1), then its flow runs. */
    @Suppress("UNCHECKED_CAST")
    private fun buyDataPackage(activity: ComponentActivity): Purchase {
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("data_1gb").setProductType(BillingClient.ProductType.INAPP).build()
        )).build()
        // The query goes straight through runWithBillingClient with a QueryProductDetailsAction
        // that resumes cont when done. Its result value is ignored; only the cache is read
        // afterwards.
        await {
            suspendCancellableCoroutine<Any?> { cont ->
                BillingManager.runWithBillingClient(null, QueryProductDetailsAction(params, cont, 1))
            }
        }
        // The !! fails the test if the action did not store the details under the product id.
        val details = BillingManager.cacheDetails["data_1gb"]!!
        assertEquals("$0.99", details.oneTimePurchaseOfferDetails!!.formattedPrice)
        // Unlike launchBillingFlow, this flow takes the ProductDetails object itself rather than a
        // product id.
        val flow = start { BillingManager.launchInAppBillingFlow(details, "ORDER-P", activity) }
        pumpUntil { BillingManager.purchaseQueue.isNotEmpty() }
        StandInBillingClient.completePendingPurchase()
        return awaitDeferred(flow)!!.purchasesList.single()
    }

    /**
     * checkUnconfirmedPurchases reports through two callbacks, subscriptions to the first and
     * in-app purchases to the second. The lists are read only after five looper passes, so the
     * callbacks have run.
     */
    private fun unconfirmed(): Pair<List<Purchase>, List<Purchase>> {
        val subs = mutableListOf<Purchase>()
        val inApp = mutableListOf<Purchase>()
        BillingManager.checkUnconfirmedPurchases({ subs.add(it) }, { inApp.add(it) })
        repeat(5) { pump() }
        return subs to inApp
    }

    /**
     * Each call gets a new scope on Dispatchers.IO, so the block runs off the main thread while
     * the test thread drives the main looper.
     */
    private fun <T> start(block: suspend () -> T): Deferred<T> =
        CoroutineScope(Dispatchers.IO).async { block() }

    private fun <T> await(block: suspend () -> T): T = awaitDeferred(start(block))

    /**
     * Pumping until the Deferred completes means runBlocking only collects a finished result and
     * never blocks the looper that the block may need.
     */
    private fun <T> awaitDeferred(deferred: Deferred<T>): T {
        pumpUntil { deferred.isCompleted }
        return runBlocking { deferred.await() }
    }

    /**
     * Every wait in this class goes through here, so the main looper keeps running while the
     * condition is polled; 20_000 is the limit handed to waitUntil.
     */
    private fun pumpUntil(done: () -> Boolean) = waitUntil("the condition", 20_000, ::pump, done = done)

    /**
     * One pump runs every task due on the main looper, then sleeps 10 ms so that coroutines on IO
     * threads can move on.
     */
    private fun pump() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
