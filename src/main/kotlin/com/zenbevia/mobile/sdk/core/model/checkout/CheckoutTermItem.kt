package com.zenbevia.mobile.sdk.core.model.checkout

/**
 * A single terms item displayed on the checkout screen.
 *
 * @property id Unique identifier for the term
 * @property label Display text for the term
 * @property isRequired Whether the user must accept this term to proceed
 * @property isChecked Whether the user has accepted this term
 * @property isDisabled Whether the checkbox is disabled (cannot be changed)
 * @property linkUrl Optional URL for the term link
 */
data class CheckoutTermItem(
    val id: String,
    val label: String,
    val isRequired: Boolean = false,
    val isChecked: Boolean = false,
    val isDisabled: Boolean = false,
    val linkUrl: String? = null
)
