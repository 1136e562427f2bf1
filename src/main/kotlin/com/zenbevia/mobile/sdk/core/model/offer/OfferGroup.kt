package com.zenbevia.mobile.sdk.core.model.offer

import com.zenbevia.mobile.sdk.core.model.category.CategoryDetails
import com.zenbevia.mobile.sdk.core.model.payout.PayoutMethod
import com.zenbevia.mobile.sdk.core.model.payout.PayoutStatus
import com.zenbevia.mobile.sdk.core.model.price.TokenPrice
import kotlin.time.Instant

/**
 * A group of offers in a marketplace.
 */
data class OfferGroup(
    val id: String,
    val marketplaceId: String,
    val description: String,
    val numberOfTokens: Int = 0,
    val reservePrice: Double = 0.0,
    val averageOfferPrice: Double? = null,
    val minQualifyingPrice: Double? = null,
    val demand: Demand = Demand.NORMAL,
    val seatConfigurationType: SeatConfigurationType? = null,
    val isSoldOut: Boolean = false,
    val capacity: String? = null,
    val isLowCapacity: Boolean = false,
    val categoryDetails: CategoryDetails? = null,
    val gates: List<LocationGate> = emptyList(),
    val activeOffer: Offer? = null,
    val endDate: Instant? = null,
    val additionalDetails: String? = null,
    val fineprint: String? = null,
    val allowDynamicPrice: Boolean = false,
    val checkoutResaleText: String? = null,
    val imageUrl: String? = null,
    val payoutStatus: PayoutStatus? = null,
    val payoutReceipt: TokenPrice? = null,
    val payoutMethod: PayoutMethod? = null,
    val blacklistedQuantities: List<Int> = emptyList()
) {
    /**
     * Display price - uses the minimum qualifying price if available, else the reserve price.
     */
    val displayPrice: Double
        get() = minQualifyingPrice ?: reservePrice

    /**
     * Whether this offer group has an active offer.
     */
    val hasActiveOffer: Boolean
        get() = activeOffer != null

    /**
     * Median offer price, taken from the average offer price.
     */
    val medianPrice: Double?
        get() = averageOfferPrice

    /**
     * Category name for display.
     */
    val categoryName: String?
        get() = categoryDetails?.name

    /**
     * Gate names joined for display, or null when there are none.
     */
    val gatesDisplay: String?
        get() {
            // Gates whose name is null are dropped, so a list with only unnamed gates also yields
            // null rather than an empty string.
            val names = gates.mapNotNull { it.name }
            // Null instead of "" on empty lets callers hide the gates row with a plain null check;
            // e.g. names "A", "B" give "A, B".
            return if (names.isNotEmpty()) names.joinToString(", ") else null
        }

    /**
     * Whether tokens are available for purchase.
     */
    fun isAvailable(): Boolean = !isSoldOut && numberOfTokens > 0

    /**
     * Whether this is a seated event.
     */
    fun isSeated(): Boolean = seatConfigurationType?.isSeated ?: false

    /**
     * Whether this is general admission.
     */
    fun isGeneralAdmission(): Boolean = seatConfigurationType?.isGeneralAdmission ?: false

    /**
     * Whether demand is high or exceeds supply.
     */
    fun isHighDemand(): Boolean = demand.isExceedsSupply || demand == Demand.HIGH
}
