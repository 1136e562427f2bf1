/*
 * Immutable serializable value of three string IDs and a starting quantity, compared by value as a
 * data class.
 */
package com.zenbevia.mobile.sdk.feature.transaction.flow.auction.routes

import kotlinx.serialization.Serializable

@Serializable
internal data class EnterPriceRoute(
    val offerGroupId: String,
    val eventId: String,
    val marketplaceId: String,
    val initialQuantity: Int,
)
