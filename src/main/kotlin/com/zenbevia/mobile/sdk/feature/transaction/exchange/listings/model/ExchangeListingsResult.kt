package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model

/**
 * Result data of the ExchangeListings screen.
 *
 * @property categoryId Selected listing category ID
 * @property eventId Event ID
 * @property marketplaceId Marketplace ID
 * @property quantity Selected quantity
 * @property categoryName Name of selected category
 */
data class ExchangeListingsResult(
    val categoryId: Long,
    val eventId: String,
    val marketplaceId: String,
    val quantity: Int,
    val categoryName: String
)
