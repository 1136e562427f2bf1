package com.zenbevia.mobile.sdk.core.model.event

import com.zenbevia.mobile.sdk.core.model.category.CategoryDetails
import com.zenbevia.mobile.sdk.core.model.exchange.ExchangeBid
import com.zenbevia.mobile.sdk.core.model.marketplace.Marketplace
import com.zenbevia.mobile.sdk.core.model.media.Media

/**
 * Domain model representing an event.
 *
 * This is the clean, hydrated representation of an event with all its related data.
 *
 * @property id Primary identifier for the event
 * @property globalEventId Global event ID across systems
 * @property name Full event name
 * @property shortName Abbreviated event name
 * @property description Full event description
 * @property announcement Event announcements
 * @property currency Currency code
 * @property state Current state of the event
 * @property accessibilityType How users can access the event (LIVE_ATTENDANCE, HYBRID, STREAMING, etc.)
 * @property soldOut Whether all inventory is sold out
 * @property exchangeInfo Exchange platform information
 * @property datesData Date and time information for the event
 * @property marketplaceData Marketplace access times
 * @property locationData Location information
 * @property media List of media items (images, seatmaps)
 * @property marketplaceList All marketplaces (active and expired)
 * @property nextMarketplace The next active marketplace (if any)
 * @property categoryList List of categories with pricing and availability info
 * @property seatsIOChartEventKey SeatsIO chart event key (null if not available)
 * @property avatarMedia Event photo for avatar display
 * @property exchangeBids Active exchange bids for this event (empty if none)
 */
data class Event(
    val id: String,
    val globalEventId: String,
    val name: String,
    val shortName: String? = null,
    val description: String? = null,
    val announcement: String? = null,
    val currency: String? = null,
    val state: EventState? = null,
    val accessibilityType: EventAccessibilityType? = null,
    val soldOut: Boolean = false,
    val exchangeInfo: ExchangeInfo? = null,
    val datesData: EventDatesData = EventDatesData(),
    val marketplaceData: EventMarketplaceData = EventMarketplaceData(),
    val locationData: EventLocationData = EventLocationData(),
    val media: List<Media> = emptyList(),
    val marketplaceList: List<Marketplace> = emptyList(),
    val nextMarketplace: Marketplace? = null,
    val categoryList: List<CategoryDetails> = emptyList(),
    val seatsIOChartEventKey: String? = null,
    val avatarMedia: Media? = null,  // Event photo for avatar display
    val exchangeBids: List<ExchangeBid> = emptyList()  // Active bids for this event
) {
    /**
     * Gets the primary event image for display.
     * Returns the first image media or null if no images exist.
     */
    fun getPrimaryImage(): Media? {
        // Picks by list order, not by any priority field, so the first image in media wins even
        // when a later one would suit better; an empty list gives null.
        return media.firstOrNull { it.isImage }
    }

    /**
     * Gets the seatmap image.
     * Returns the first seatmap media or null if no seatmap exists.
     */
    fun getSeatmap(): Media? {
        // A seatmap is looked up independently of the primary image, so one media item matching
        // both checks can be returned by both methods.
        return media.firstOrNull { it.isSeatmap }
    }

    /**
     * Checks if event has an active marketplace.
     * Uses nextMarketplace if available, otherwise checks marketplace list.
     */
    val hasActiveMarketplace: Boolean
        get() = nextMarketplace != null || marketplaceList.any { it.isActive() }

    /**
     * Gets the location display string.
     * Combines location name, city, and abbreviated region.
     * Example: "Madison Square Garden, New York, NY"
     */
    fun getLocationDisplay(): String {
        // The location name is always appended first, even when empty, so an event with only a
        // city renders as ", City" with a leading separator.
        return buildString {
            append(locationData.locationName)
            // City and region are each added only when non-empty, so missing parts leave no
            // doubled commas between the ones that remain.
            if (locationData.cityName.isNotEmpty()) {
                append(", ${locationData.cityName}")
            }
            // Example: name "Arena", empty city, region "NY" gives "Arena, NY".
            if (locationData.geoRegionAbbreviation.isNotEmpty()) {
                append(", ${locationData.geoRegionAbbreviation}")
            }
        }
    }

    /**
     * Checks if the event is cancelled.
     */
    fun isCancelled(): Boolean = state?.isCancelled ?: false

    /**
     * Checks if the event is postponed.
     */
    fun isPostponed(): Boolean = state?.isPostponed ?: false

    /**
     * Checks if the event is rescheduled.
     */
    fun isRescheduled(): Boolean = state?.isRescheduled ?: false

    /**
     * Checks if this event is exchange-enabled.
     */
    fun isExchangeEnabled(): Boolean = exchangeInfo?.exchangeEnabled ?: false

    /**
     * Finds an active exchange bid for a specific category.
     * @param categoryId The category ID to find a bid for
     * @return The active bid for the category, or null if none exists
     */
    fun findActiveBidForCategory(categoryId: Long): ExchangeBid? {
        // Returns the first matching bid in list order; if several active bids share the category,
        // the rest are ignored, and inactive bids never match.
        return exchangeBids.find { bid ->
            bid.categoryId == categoryId && bid.isActive
        }
    }
}
