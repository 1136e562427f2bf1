package com.zenbevia.mobile.sdk.core.model.offer

/**
 * Offer status enum.
 */
public enum class OfferStatus {
    /**
     * Keep isWon in step with these constants: any new WON_ status must also be added to its list,
     * or isWon returns false for it.
     */
    DEFAULT,
    WON_PAYMENT_PROCESSING_PENDING,
    WON_PAYMENT_SUCCESSFUL,
    WON_MANUAL_PAYMENT_REQUIRED,
    LOST;

    /**
     * Whether the offer is in default state.
     */
    public val isDefault: Boolean get() = this == DEFAULT

    /**
     * Whether the offer is won (any won status).
     */
    public val isWon: Boolean get() = this in listOf(
        WON_PAYMENT_PROCESSING_PENDING,
        WON_PAYMENT_SUCCESSFUL,
        WON_MANUAL_PAYMENT_REQUIRED
    )

    /**
     * Whether the offer is lost.
     */
    public val isLost: Boolean get() = this == LOST

    /**
     * Whether payment has been completed successfully.
     */
    public val isPaymentSuccessful: Boolean get() = this == WON_PAYMENT_SUCCESSFUL

    /**
     * Whether manual payment is required.
     */
    public val requiresManualPayment: Boolean get() = this == WON_MANUAL_PAYMENT_REQUIRED

    public companion object {
        /**
         * Parses an OfferStatus from a string, falling back to DEFAULT.
         */
        public fun fromString(value: String?): OfferStatus {
            // Matching is case-insensitive because the input is upper-cased first. A null, unknown
            // or empty value becomes DEFAULT, so a new server status reads as DEFAULT until a
            // branch is added here.
            return when (value?.uppercase()) {
                "DEFAULT" -> DEFAULT
                "WON_PAYMENT_PROCESSING_PENDING" -> WON_PAYMENT_PROCESSING_PENDING
                "WON_PAYMENT_SUCCESSFUL" -> WON_PAYMENT_SUCCESSFUL
                "WON_MANUAL_PAYMENT_REQUIRED" -> WON_MANUAL_PAYMENT_REQUIRED
                "LOST" -> LOST
                else -> DEFAULT
            }
        }
    }
}
