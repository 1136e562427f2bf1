package com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain

import com.zenbevia.mobile.sdk.core.model.offer.AuctionChances
import com.zenbevia.mobile.sdk.core.model.offer.OfferGroup

/**
 * Validation context for AuctionPriceValidator.
 *
 * Contains auction-specific data needed for business logic validation:
 * - [chances]: Chance thresholds for determining if price allows valid entry
 * - [offerGroup]: OfferGroup with reservePrice for minimum amount validation
 *
 * @property chances Chance thresholds (may be null)
 * @property offerGroup OfferGroup containing the reserve price (may be null)
 */
data class AuctionValidationContext(
    val chances: AuctionChances?,
    val offerGroup: OfferGroup?,
)
