package com.zenbevia.mobile.sdk.feature.transaction.enterprice.util

import com.zenbevia.mobile.sdk.core.model.offer.AuctionChances
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.ui.price.SuggestedPrice
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.resolver.AuctionStringResolver

/**
 * Creates suggested prices for AUCTION offering type based on demand state.
 *
 * Logic:
 * 1. MinAsk: Show if reserve price is positive; selected only when demand <= supply (low demand mode)
 * 2. MinOffer: Show when demand > supply (high demand mode)
 * 3. AvgOffer: Always show if data available
 *
 * @param context Data needed for price calculation
 * @param stringResolver Resolves localized string labels
 */
fun createAuctionSuggestedPrices(
	context: AuctionSuggestedPriceContext,
	stringResolver: AuctionStringResolver
): List<SuggestedPrice> = buildList {
	// A missing demand counts as low demand, so MinAsk becomes the selected price.
	val isHighDemand = context.demand?.isExceedsSupply ?: false

	// MinAsk - always shown when available, selected in LOW demand scenario (demand <= supply)
	context.reservePrice?.takeIf { it > 0 }?.let { minAsk ->
		add(
			SuggestedPrice(
				price = minAsk,
				label = stringResolver.minAskLabel(),
				isSelected = !isHighDemand,
				imageUrl = context.performerImageUrl
			)
		)
	}

	// MinOffer - shown in HIGH demand scenario (demand > supply)
	if (isHighDemand) {
		// In high demand MinAsk and MinOffer can both appear, and then only MinOffer is selected.
		val minOffer = calculateMinQualifyingPrice(
			chances = context.chances,
			minQualifyingPrice = context.minQualifyingPrice,
			reservePrice = context.reservePrice
		)
		// A zero result means no threshold, qualifying price or reserve was positive, so no
		// MinOffer is shown.
		if (minOffer > 0) {
			add(
				SuggestedPrice(
					price = minOffer,
					label = stringResolver.minOfferLabel(),
					isSelected = true
				)
			)
		}
	}

	// AvgOffer - show if data is available
	context.chances?.averageOfferPrice?.takeIf { it > 0 }?.let { avgOffer ->
		add(
			SuggestedPrice(
				price = avgOffer,
				label = stringResolver.avgOfferLabel(),
				isSelected = false,
				hasInfoIcon = true
			)
		)
	}
}

/**
 * Calculates minimum qualifying price based on available data.
 *
 * Priority order:
 * 1. Lowest of the thresholds from chances.chanceThresholds
 * 2. minQualifyingPrice from supply-demand data
 * 3. Fallback to reservePrice
 */
private fun calculateMinQualifyingPrice(
	chances: AuctionChances?,
	minQualifyingPrice: Double?,
	reservePrice: Double?
): Double {
	// Priority 1: lowest threshold
	chances?.chanceThresholds?.let { thresholds ->
		val minThreshold = listOfNotNull(
			thresholds.great,
			thresholds.good,
			thresholds.low,
			thresholds.poor
		).minOrNull()

		// Non-positive thresholds fall through, e.g. great 0.0 and poor 12.5 gives 0.0 here and
		// moves on to the next source.
		if (minThreshold != null && minThreshold > 0) {
			return minThreshold
		}
	}

	// Priority 2: minQualifyingPrice from supply-demand
	if ((minQualifyingPrice ?: 0.0) > 0) {
		// The elvis only satisfies the type checker; the check above already proved the value
		// non-null and positive.
		return minQualifyingPrice ?: 0.0
	}

	// Priority 3: Fallback to reservePrice
	return reservePrice ?: 0.0
}
