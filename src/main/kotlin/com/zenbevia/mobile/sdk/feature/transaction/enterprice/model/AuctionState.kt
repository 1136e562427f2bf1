/*
 * Auction data behind the price-entry screen, filled in as event, market and offer details arrive.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.model

import com.zenbevia.mobile.sdk.core.model.event.Event
import com.zenbevia.mobile.sdk.core.model.marketplace.Marketplace
import com.zenbevia.mobile.sdk.core.model.offer.AuctionChances
import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel
import com.zenbevia.mobile.sdk.core.model.offer.Demand
import com.zenbevia.mobile.sdk.core.model.offer.OfferGroup

/**
 * All fields start null, so isCtaEnabled stays false until offerGroup is set.
 */
data class AuctionState(
    val event: Event? = null,
    val marketplace: Marketplace? = null,
    val offerGroup: OfferGroup? = null,
    val chances: AuctionChances? = null,
    val currentChanceLevel: ChanceLevel? = null,
    val demandStatus: Demand? = null,
    val categoryName: String? = null
)
