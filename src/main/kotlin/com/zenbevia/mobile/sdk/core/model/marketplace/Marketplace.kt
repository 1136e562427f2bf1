package com.zenbevia.mobile.sdk.core.model.marketplace

import com.zenbevia.mobile.sdk.core.model.offer.OfferGroup
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * Represents a Marketplace (draw, auction, etc.).
 *
 * A Marketplace contains offer groups and has a type determining how
 * it operates.
 *
 * @property id Unique identifier
 * @property parentId Reference to parent Marketplace
 * @property type Type of marketplace (DRAW, AUCTION, etc.)
 * @property state Current processing state (null if not in a processing state)
 * @property startDateTime When the marketplace becomes active
 * @property endDateTime When the marketplace closes for participation
 * @property offerGroupList Offer groups of the marketplace
 * @property userTicketLimitRemaining Remaining ticket limit for the current user
 * @property minimumPrice Minimum price in the marketplace
 * @property isPrivate Whether this is a non-public marketplace
 */
data class Marketplace(
    val id: String,
    val parentId: String? = null,
    val type: MarketplaceType? = null,
    val state: MarketplaceState? = null,
    val startDateTime: Instant? = null,
    val endDateTime: Instant? = null,
    val endCalculateWinnersTime: Instant? = null,
    val offerGroupList: List<OfferGroup> = emptyList(),
    val limit: Int? = null,
    val userTicketLimitRemaining: Int? = null,
    val merchMinimumPrice: Double? = null,
    val addOnMinimumPrice: Double? = null,
    val minimumPrice: Double? = null,
    val isPrivate: Boolean = false
) {
    /**
     * Checks if the marketplace has any offer groups.
     */
    val hasOfferGroups: Boolean
        get() = offerGroupList.isNotEmpty()

    /**
     * Checks if the marketplace is currently active based on date range.
     */
    fun isActive(): Boolean {
        // The clock is read once so both bounds are checked against the same instant. A test
        // cannot fix this time, since Clock.System is called directly.
        val now = Clock.System.now()
        // A null start counts as already started. The start is inclusive, so at exactly
        // startDateTime the marketplace is active.
        val started = startDateTime?.let { now >= it } ?: true
        // A null end counts as never ending. The end is exclusive, so at exactly endDateTime the
        // marketplace is no longer active. With both dates null, isActive is always true.
        val notEnded = endDateTime?.let { now < it } ?: true
        return started && notEnded
    }

    /**
     * Checks if this is a Draw marketplace.
     */
    fun isDraw(): Boolean = type?.isDraw() ?: false

    /**
     * Checks if this is an Auction marketplace.
     */
    fun isAuction(): Boolean = type?.isAuction() ?: false

    /**
     * Checks if this is a Purchase marketplace.
     */
    fun isPurchase(): Boolean = type?.isPurchase() ?: false

    /**
     * Checks if this is a Resale marketplace.
     */
    fun isResale(): Boolean = type?.isResale() ?: false
}
