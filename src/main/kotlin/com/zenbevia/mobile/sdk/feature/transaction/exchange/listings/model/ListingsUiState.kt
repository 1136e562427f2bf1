package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model

/**
 * UI state for the listings screen.
 * 
 * This data class represents the current state of the listings UI,
 * including loading states, error messages, and modal visibility.
 */
data class ListingsUiState(
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    val showQuantityPicker: Boolean = false
) {
    /**
     * Whether the UI is currently in an error state.
     */
    val hasError: Boolean
        get() = errorMessage != null
}
