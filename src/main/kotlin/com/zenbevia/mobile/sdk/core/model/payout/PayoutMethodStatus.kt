/*
 * Lists the states a payout method can be in; isUsable is true only for ACTIVE and VERIFIED.
 */
package com.zenbevia.mobile.sdk.core.model.payout

/**
 * Payout method statuses.
 */
enum class PayoutMethodStatus {
    ACTIVE,
    PENDING_VERIFICATION,
    VERIFIED,
    ARCHIVED;

    /**
     * Whether this payout method is usable (active or verified).
     */
    val isUsable: Boolean
        get() = this == ACTIVE || this == VERIFIED

    companion object {
        fun fromString(value: String?): PayoutMethodStatus {
            // Matching ignores case, and null or unmatched text falls back to ACTIVE, so "pending"
            // yields ACTIVE because only the full "pending_verification" maps to
            // PENDING_VERIFICATION.
            return when (value?.uppercase()) {
                "ACTIVE" -> ACTIVE
                "PENDING_VERIFICATION" -> PENDING_VERIFICATION
                "VERIFIED" -> VERIFIED
                "ARCHIVED" -> ARCHIVED
                else -> ACTIVE
            }
        }
    }
}
