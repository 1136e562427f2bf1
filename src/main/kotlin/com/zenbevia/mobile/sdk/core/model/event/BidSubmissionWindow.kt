package com.zenbevia.mobile.sdk.core.model.event

import kotlin.time.Clock
import kotlin.time.Instant

/**
 * Bid submission window for an event.
 *
 * Defines when bids can be submitted.
 *
 * @property startTime Bidding start time.
 * @property endTime Bidding end time. Null for no expiration.
 */
data class BidSubmissionWindow(
    val startTime: Instant,
    val endTime: Instant? = null
) {
    /**
     * Check if the window is currently active.
     */
    fun isActive(): Boolean {
        // Reads the system clock on every call, so the result can change between calls on the same
        // instance.
        val now = Clock.System.now()
        // Start is inclusive and end exclusive; a null end keeps the window open indefinitely.
        return now >= startTime && (endTime == null || now < endTime)
    }
}
