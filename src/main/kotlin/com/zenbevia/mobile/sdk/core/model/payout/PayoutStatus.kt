/*
 * Lists the stages of a payout; isComplete is true only for COMPLETED, while isPending covers both
 * PENDING and PROCESSING.
 */
package com.zenbevia.mobile.sdk.core.model.payout

/**
 * Payout status.
 */
enum class PayoutStatus {
    PENDING,
    PROCESSING,
    COMPLETED,
    FAILED;

    /**
     * Whether the payout is complete.
     */
    val isComplete: Boolean get() = this == COMPLETED

    /**
     * Whether the payout is pending.
     */
    val isPending: Boolean get() = this == PENDING || this == PROCESSING

    companion object {
        fun fromString(value: String?): PayoutStatus? {
            // Matching ignores case, and null or unmatched text yields null rather than a default,
            // so callers must handle a missing status.
            return when (value?.uppercase()) {
                "PENDING" -> PENDING
                "PROCESSING" -> PROCESSING
                "COMPLETED" -> COMPLETED
                "FAILED" -> FAILED
                else -> null
            }
        }
    }
}
