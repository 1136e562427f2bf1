package com.zenbevia.mobile.sdk.core.model.offer

/**
 * Offer sub-status for additional state information.
 */
public enum class OfferSubStatus {
    /**
     * NONE is the fallback from fromString, so it also stands for unknown sub-statuses.
     */
    NONE,
    AUTO_PAYMENT_FAILED,
    REFUNDED,
    CANCELLED;

    /**
     * Whether the payment failed.
     */
    public val isPaymentFailed: Boolean get() = this == AUTO_PAYMENT_FAILED

    /**
     * Whether the offer was refunded.
     */
    public val isRefunded: Boolean get() = this == REFUNDED

    /**
     * Whether the offer was cancelled.
     */
    public val isCancelled: Boolean get() = this == CANCELLED

    public companion object {
        /**
         * Parses an OfferSubStatus from a string, falling back to NONE.
         */
        public fun fromString(value: String?): OfferSubStatus {
            // "NONE" has no branch of its own and reaches NONE through the fallback, as do null
            // and unknown values. Matching ignores case.
            return when (value?.uppercase()) {
                "AUTO_PAYMENT_FAILED" -> AUTO_PAYMENT_FAILED
                "REFUNDED" -> REFUNDED
                "CANCELLED" -> CANCELLED
                else -> NONE
            }
        }
    }
}
