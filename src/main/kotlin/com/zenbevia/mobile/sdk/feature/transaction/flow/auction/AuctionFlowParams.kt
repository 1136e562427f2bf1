package com.zenbevia.mobile.sdk.feature.transaction.flow.auction

/**
 * Parameters for launching the auction flow.
 */
data class AuctionFlowParams(
    val offerGroupId: String,
    val eventId: String,
    val marketplaceId: String,
    val initialQuantity: Int = 1,
)
