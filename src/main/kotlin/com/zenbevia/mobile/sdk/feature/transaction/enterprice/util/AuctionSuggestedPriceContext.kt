/*
 * Holds the optional auction inputs createAuctionSuggestedPrices reads; any may be null, and
 * performerImageUrl defaults to null.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.util

import com.zenbevia.mobile.sdk.core.model.offer.AuctionChances
import com.zenbevia.mobile.sdk.core.model.offer.Demand

data class AuctionSuggestedPriceContext(
	val reservePrice: Double?,
	val minQualifyingPrice: Double?,
	val chances: AuctionChances?,
	val demand: Demand?,
	val performerImageUrl: String? = null
)
