package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model

/**
 * Parameters for ExchangeListings input screen.
 *
 * @property eventId Event ID (required)
 * @property marketplaceId Marketplace to exchange with (required)
 * @property initialQuantity Initial quantity selection (optional)
 * @property config Screen configuration (optional)
 */
data class ExchangeListingsParams(
    val eventId: String,
    val marketplaceId: String,
    val initialQuantity: Int = 1,
    val config: ExchangeListingsConfig = ExchangeListingsConfig.DEFAULT
)
