package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model

/**
 * UI model for a single item in the exchange listings.
 */
data class ExchangeListItem(
    val id: String,
    val title: String,
    val details: String? = null,
    val priceText: String? = null,
    val isSoldOut: Boolean = false,
    val colors: List<String> = emptyList(),
    val isEnabled: Boolean = true,
    val isPrivate: Boolean = false,
    val type: ListItemType,
)
