/*
 * Holds optional figures about an event's marketplace and derives flags from the active
 * marketplace type, delegating draw, auction and purchase checks to that type; with no active type
 * every flag is false.
 */
package com.zenbevia.mobile.sdk.core.model.event

import com.zenbevia.mobile.sdk.core.model.marketplace.MarketplaceType
import kotlin.time.Instant

/**
 * Marketplace information for events.
 */
data class EventMarketplaceData(
    val earliestMarketplaceStartDateTime: Instant? = null,
    val activeMarketplaceEndDateTime: Instant? = null,
    val activeMarketplaceType: MarketplaceType? = null,
    val offerGroupCountInActiveMarketplace: Int? = null,
    val minQualifyingPrice: Double? = null,
    val allInMinQualifyingPrice: Double? = null,
    val defaultListingTitle: String? = null
) {
    /**
     * Only the type decides activity; end time and offer count are not consulted.
     */
    val hasActiveMarketplace: Boolean
        get() = activeMarketplaceType != null

    val isDrawActive: Boolean
        get() = activeMarketplaceType?.isDraw() ?: false

    val isAuctionActive: Boolean
        get() = activeMarketplaceType?.isAuction() ?: false

    val isPurchaseActive: Boolean
        get() = activeMarketplaceType?.isPurchase() ?: false
}
