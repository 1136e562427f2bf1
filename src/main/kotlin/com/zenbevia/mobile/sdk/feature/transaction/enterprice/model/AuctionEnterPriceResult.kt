/*
 * Auction enter-price outcome: price and quantity also go to the EnterPriceResult constructor, and
 * chancesToken may be null.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.model

import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.EnterPriceResult

data class AuctionEnterPriceResult(
    val offerGroupId: String,
    override val price: Double,
    override val quantity: Int,
    val chancesToken: String?,
    val currencyCode: String,
) : EnterPriceResult(price, quantity)
