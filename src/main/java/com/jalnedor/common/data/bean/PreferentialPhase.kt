/*
 * Bundles a formatted price, billing period and a nullable offer id.
 */
package com.jalnedor.common.data.bean

data class PreferentialPhase(var formattedPrice: String, var billingPeriod: String, var offerId: String?)
