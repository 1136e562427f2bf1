package com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain

import com.zenbevia.mobile.sdk.core.model.event.Event
import com.zenbevia.mobile.sdk.core.model.offer.AuctionChances
import com.zenbevia.mobile.sdk.core.model.offer.OfferGroup

/**
 * Initial data loaded before showing the price input screen.
 *
 * Contains:
 * - [event]: Event details
 * - [offerGroup]: Offer details with reservePrice
 * - [chances]: Initial chance thresholds, if available
 */
data class InitialData(
    val event: Event,
    val offerGroup: OfferGroup,
    val chances: AuctionChances?,
)
