/*
 * Bid statistics: a median open bid price and sell prices keyed by quantity.
 */
package com.zenbevia.mobile.sdk.core.model.exchange

data class BidStats(
    val medianOpenBidPrice: Double,
    val sellPricePerQuantity: Map<Int, Double>
)
