package com.zenbevia.mobile.sdk.feature.transaction.checkout.auction.model

/**
 * The bid to review and place.
 *
 * @property bidAmount Price per ticket
 * @property chancesToken Token of the chances the price was chosen against, if any
 */
data class AuctionCheckoutParams(
    val offerGroupId: String,
    val eventId: String,
    val marketplaceId: String,
    val bidAmount: Double,
    val quantity: Int,
    val chancesToken: String?,
    val currency: String,
)
