/*
 * Holds the JSON shape of an offer group and of the offer nested in it, with mappers to the domain
 * OfferGroup and Offer. The mappers turn enum-like strings into domain values through each type's
 * fromString and pass any null on to it. OfferResponse is also the answer type of the bid call in
 * the auction API.
 */
package com.zenbevia.mobile.sdk.core.network.api.offergroup

import com.zenbevia.mobile.sdk.core.model.category.CategoryDetails
import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel
import com.zenbevia.mobile.sdk.core.model.offer.Demand
import com.zenbevia.mobile.sdk.core.model.offer.Offer
import com.zenbevia.mobile.sdk.core.model.offer.OfferGroup
import com.zenbevia.mobile.sdk.core.model.offer.OfferStatus
import com.zenbevia.mobile.sdk.core.model.offer.SeatConfigurationType
import kotlinx.serialization.Serializable

/**
 * id, marketplaceId and description are required; a missing numberOfTokens or reservePrice decodes
 * as 0, and every other missing field decodes as null.
 */
@Serializable
data class OfferGroupResponse(
    val id: String,
    val marketplaceId: String,
    val description: String,
    val numberOfTokens: Int = 0,
    val reservePrice: Double = 0.0,
    val averageOfferPrice: Double? = null,
    val minQualifyingPrice: Double? = null,
    val demand: String? = null,
    val seatConfigurationType: String? = null,
    val categoryId: Long? = null,
    val categoryName: String? = null,
    val activeOffer: OfferResponse? = null,
) {
    /**
     * categoryDetails is built only when both category fields arrived: categoryId 7 with no
     * categoryName yields null. A null activeOffer stays null.
     */
    fun toDomain(): OfferGroup = OfferGroup(
        id = id,
        marketplaceId = marketplaceId,
        description = description,
        numberOfTokens = numberOfTokens,
        reservePrice = reservePrice,
        averageOfferPrice = averageOfferPrice,
        minQualifyingPrice = minQualifyingPrice,
        demand = Demand.fromString(demand),
        seatConfigurationType = SeatConfigurationType.fromString(seatConfigurationType),
        categoryDetails = if (categoryId != null && categoryName != null) CategoryDetails(categoryId, categoryName) else null,
        activeOffer = activeOffer?.toDomain(),
    )
}

/**
 * Only id is required; a missing numberOfTokens becomes 0 and every other missing field becomes
 * null.
 */
@Serializable
data class OfferResponse(
    val id: String,
    val offerGroupId: String? = null,
    val numberOfTokens: Int = 0,
    val amount: Double? = null,
    val status: String? = null,
    val chance: String? = null,
) {
    /**
     * Passes status and chance to the domain fromString functions even when they are null.
     */
    fun toDomain(): Offer = Offer(
        id = id,
        offerGroupId = offerGroupId,
        numberOfTokens = numberOfTokens,
        amount = amount,
        status = OfferStatus.fromString(status),
        chance = ChanceLevel.fromString(chance),
    )
}
