package com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain

import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.domain.PriceValidator

/**
 * Auction-specific price validator.
 *
 * Validates auction prices by:
 * 1. Checking if price meets the minimum (reserve price)
 * 2. Evaluating chance level using chance thresholds to ensure valid entry
 */
class AuctionPriceValidator : PriceValidator<AuctionValidationContext, AuctionPriceValidationResult> {
    override fun validate(
        price: Double,
        context: AuctionValidationContext?,
    ): AuctionPriceValidationResult {
        // A null context leaves both values null, so every positive price then comes back invalid
        // with meetsMinimum false.
        val chances = context?.chances
        val offerGroup = context?.offerGroup

        // Invalid if price is 0 or negative
        if (price <= 0) {
            // Zero or negative prices stop here, before any threshold lookup, and report no chance
            // level.
            return AuctionPriceValidationResult(
                isValid = false,
                meetsMinimum = false,
                chanceLevel = null,
            )
        }

        // Get chance level from thresholds for the entered price
        val chanceLevel = chances?.chanceThresholds?.getChanceLevelForAmount(price)

        // Check if price meets minimum (reserve price)
        val meetsMinimum = offerGroup?.let { price >= it.reservePrice } ?: false

        // Price is valid if:
        // 1. We have offer group data (reservePrice, etc.)
        // 2. Chance level is not NEGLIGIBLE (a missing chance level also passes)
        val isValid = offerGroup != null && chanceLevel != ChanceLevel.NEGLIGIBLE

        // Validity ignores meetsMinimum. A price below reservePrice, such as 40 against 50, is
        // still valid when an offer group exists and the chance level is not NEGLIGIBLE.
        return AuctionPriceValidationResult(
            isValid = isValid,
            meetsMinimum = meetsMinimum,
            chanceLevel = chanceLevel,
        )
    }
}
