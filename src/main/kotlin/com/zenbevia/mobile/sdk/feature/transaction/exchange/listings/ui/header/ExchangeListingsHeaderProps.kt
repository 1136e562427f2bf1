/*
 * Carries the header's inputs: an optional performer image URL and a quantity.
 */
package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ui.header

data class ExchangeListingsHeaderProps(
    val performerImageUrl: String?,
    val quantity: Int,
)
