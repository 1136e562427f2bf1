package com.zenbevia.mobile.sdk.feature.transaction.core.domain

import com.zenbevia.mobile.sdk.core.model.event.Event
import com.zenbevia.mobile.sdk.core.model.offer.OfferGroup

/**
 * The most tickets the user may ask for in an offer group: the marketplace's limit, less what the
 * user already holds elsewhere in it. The user's own active offer in this group is counted back,
 * since editing replaces it. At least 1.
 */
class CalculateMaxQuantityUseCase {
    operator fun invoke(
        event: Event,
        marketplaceId: String,
        offerGroup: OfferGroup,
        defaultMax: Int,
    ): Int {
        // An unknown marketplace id falls back to defaultMax, and remaining then equals that
        // limit.
        val marketplace = event.marketplaceList.find { it.id == marketplaceId }
        val limit = marketplace?.limit ?: defaultMax
        // E.g. 2 tickets remaining plus an active offer of 3 tokens gives 5; with a limit of 4 the
        // result is 4.
        val remaining = marketplace?.userTicketLimitRemaining?.let { it + (offerGroup.activeOffer?.numberOfTokens ?: 0) } ?: limit
        // Keeps the picker non-empty: zero or negative remaining still yields 1.
        return minOf(limit, remaining).coerceAtLeast(1)
    }
}
