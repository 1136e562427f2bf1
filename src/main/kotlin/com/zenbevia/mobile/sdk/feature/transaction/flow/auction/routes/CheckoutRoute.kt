/*
 * Bundles checkout identifiers, bid, quantity and currency into one serializable value.
 */
package com.zenbevia.mobile.sdk.feature.transaction.flow.auction.routes

import kotlinx.serialization.Serializable

/**
 * Only chancesToken may be null, and no field has a default.
 */
@Serializable
data class CheckoutRoute(
    val offerGroupId: String,
    val eventId: String,
    val marketplaceId: String,
    val bidAmount: Double,
    val quantity: Int,
    val chancesToken: String?,
    val currency: String
)
