package com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain

import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.domain.PriceValidationResult

/**
 * Auction-specific validation result with chance level evaluation.
 *
 * This extends the generic [com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.domain.PriceValidationResult]
 * with auction-specific business logic results.
 *
 * @property chanceLevel The chance level at the entered price
 */
data class AuctionPriceValidationResult(
    override val isValid: Boolean,
    override val meetsMinimum: Boolean,
    val chanceLevel: ChanceLevel?,
) : PriceValidationResult(isValid, meetsMinimum)
