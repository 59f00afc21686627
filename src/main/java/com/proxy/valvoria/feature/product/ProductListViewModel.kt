/*
 * Loads subscription plans from the repository, adds live prices from the billing client, and
 * publishes the filled list as LiveData. getProductList fetches the server list.
 * queryProductFromGP then matches the first product's base plans against the billing offer details
 * by base plan id and fills each plan's price fields. The result is posted to productListLiveData,
 * with the loading indicator shown before the fetch and hidden after the billing query returns.
 */
package com.proxy.valvoria.feature.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jalnedor.common.data.bean.BasePlan
import com.jalnedor.common.data.bean.PreferentialPhase
import com.jalnedor.common.data.bean.ProductListReq
import com.jalnedor.common.data.bean.ProductListRes
import com.jalnedor.common.mvvm.BaseViewModel
import com.proxy.valvoria.billing.BillingManager

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlinx.coroutines.launch

class ProductListViewModel(private val repository: ProductListRepository) : BaseViewModel() {

    val productListLiveData = MutableLiveData<List<BasePlan>>()

    fun getProductList() {
        viewModelScope.launch {
            // hideLoading and postValue run only when both the repository call and the billing
            // call return; an exception from either one skips both.
            showLoading()
            val res = repository.getProductList(ProductListReq())
            val planList = queryProductFromGP(res.data)
            hideLoading()
            productListLiveData.postValue(planList)
        }
    }

    /**
     * Returns an empty list when the response, its list, its first product, the billing result or
     * the offer details are missing. Only the first product in the list is ever queried.
     */
    private suspend fun queryProductFromGP(res : ProductListRes?):List<BasePlan>{
        val list = arrayListOf<BasePlan>()
        if (res == null) return list

        val productList = res.list ?: return list
        val product = productList.firstOrNull() ?: return list

        val productId = product.product_id

        val productList1 = BillingManager.queryProducts(arrayListOf(productId))
        if (productList1.isNullOrEmpty()) return list

        val details = productList1.firstOrNull { it.productId == productId }
        val subInfo = details?.subscriptionOfferDetails ?: return list
        if (subInfo.isEmpty()) return list

        // Plans keep the server order. A plan is skipped when no offer has a basePlanId equal to
        // its thirdPartyId. The response's plan objects are filled in place.
        product.base_plan_list.forEachIndexed { index, basePlan ->
            subInfo.find { it.basePlanId == basePlan.thirdPartyId }
                ?.run ineerForEach@ {
                    val basePlan: BasePlan = basePlan
                    // The last pricing phase is the recurring price; any earlier phases belong to
                    // the offer.
                    val phase = pricingPhases.pricingPhaseList.lastOrNull()
                    val formattedPrice = phase?.formattedPrice ?: ""

                    val chars = formattedPrice.toCharArray()
                    var itemIndex = -1

                    // itemIndex stays -1 when the string has no digit, so substring throws and the
                    // symbol falls back to an empty string. For example, "$9.99" gives index 1 and
                    // the symbol "$".
                    for (char in chars.indices) {
                        if (chars[char].isDigit()) {
                            itemIndex = char
                            break
                        }
                    }

                    // Currency symbol: everything before the first digit
                    val symbol = kotlin.runCatching {
                        formattedPrice.substring(0, itemIndex)
                    }.getOrElse { "" }
                    val unit = phase?.formattedPrice?.replace(symbol, "") ?: ""

                    var monthlyPrice = ""
                    val isYearVip = basePlanId.contains("yearly")

                    if (isYearVip) {
                        // For example, 59,880,000 micros divided by 12,000,000 gives 4.99, so
                        // monthlyPrice becomes "$4.99". Any failure here leaves monthlyPrice
                        // empty.
                        kotlin.runCatching {
                            // Yearly price in micros spread over 12 months
                            val price = (phase?.priceAmountMicros ?: 0) / 12_000_000.0
                            val format = DecimalFormat().run {
                                // English symbols fix the decimal point and comma grouping
                                // whatever the device locale is, with at most two fraction digits
                                // rounded half up.
                                decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH)
                                maximumFractionDigits = 2
                                groupingSize = 3
                                roundingMode = RoundingMode.HALF_UP
                                format(price)
                            }
                            monthlyPrice = "$symbol$format"
                        }
                    }

                    basePlan.product_id = productId
                    // For "$9.99" the unit is "9.99", so this stores "$ 9.99".
                    basePlan.formattedPrice = "$symbol $unit"
                    basePlan.monthlyPrice = monthlyPrice
                    basePlan.isYearVip = isYearVip
                    // When there is more than one phase, the first is stored as the preferential
                    // phase together with this offer's offerId.
                    if (pricingPhases.pricingPhaseList.size > 1) {
                        pricingPhases.pricingPhaseList.first().let {
                            basePlan.preferentialPhase = PreferentialPhase(
                                it.formattedPrice,
                                it.billingPeriod,
                                offerId
                            )
                        }
                    }
                    list.add(basePlan)
                }
        }

        return list
    }

}
