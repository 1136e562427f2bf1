package com.zenbevia.mobile.sdk.core.model.event

/**
 * Bid expiration time option.
 *
 * Defines available bid expiration durations for an event.
 *
 * @property code Internal code for the option
 * @property expirationSeconds Duration in seconds
 * @property displayText User-facing display text
 */
data class BidExpirationOption(
    val code: String,
    val expirationSeconds: Long,
    val displayText: String?
)
