package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model

/**
 * Selection state for quantities.
 * 
 * This tracks the selected quantity and its upper limit.
 */
data class SelectionState(
    val quantity: Int = 1,
    val maxQuantity: Int = 10
)
