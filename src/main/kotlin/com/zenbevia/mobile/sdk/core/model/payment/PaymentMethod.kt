package com.zenbevia.mobile.sdk.core.model.payment

import kotlin.time.Instant

/**
 * Represents a user's stored payment method.
 *
 * @property id Unique identifier for the payment method
 * @property type Type of payment method
 * @property lastFour Last 4 digits of the card/account number (for display)
 * @property displayName Human-readable name (e.g., "Visa", "Mastercard")
 * @property expiryMonth Card expiry month (1-12), null for non-card methods
 * @property expiryYear Card expiry year, null for non-card methods
 * @property isDefault Whether this is the user's default payment method
 * @property isVerified Whether the payment method has been verified/validated
 * @property billingAddress Formatted billing address (if on file)
 * @property createdAt Timestamp when the payment method was added
 */
public data class PaymentMethod(
    val id: String,
    val type: PaymentMethodType,
    val lastFour: String? = null,
    val displayName: String? = null,
    val expiryMonth: Int? = null,
    val expiryYear: Int? = null,
    val isDefault: Boolean = false,
    val isVerified: Boolean = true,
    val billingAddress: String? = null,
    val createdAt: Instant? = null
) {
    /**
     * Checks if this payment method is expired.
     *
     * @param currentMonth Current month (1-12)
     * @param currentYear Current year
     * @return true if the card is expired
     */
    public fun isExpired(currentMonth: Int, currentYear: Int): Boolean {
        // A method missing either expiry field is never reported as expired.
        if (expiryMonth == null || expiryYear == null) return false

        // A card stays valid through its whole expiry month, so it counts as expired only once the
        // current month is past it. For example, 3/2025 is still valid in 3/2025 and expired in
        // 4/2025.
        return when {
            expiryYear < currentYear -> true
            expiryYear == currentYear && expiryMonth < currentMonth -> true
            else -> false
        }
    }

    /**
     * Gets a formatted expiry date string (MM/YY).
     *
     * @return Formatted expiry string or null for non-card methods
     */
    public val formattedExpiry: String?
        get() = if (expiryMonth != null && expiryYear != null) {
            // Only the month is zero-padded. The year keeps its last two digits without padding,
            // so 3/2025 gives "03/25", but a year of 2005 gives "03/5".
            expiryMonth.toString().padStart(2, '0') + "/" + (expiryYear % YEAR_MOD)
        } else {
            null
        }

    /**
     * Gets a display-friendly string for the payment method:
     * the display name (or the type's name), followed by the last four digits if known.
     */
    public val formattedDisplay: String
        get() = buildString {
            // An explicit displayName takes priority over the type's name. The digits follow after
            // a space, for example "Visa 4242".
            append(displayName ?: type.displayName)
            lastFour?.let { append(" $it") }
        }

    /**
     * Creates a simplified summary for display purposes.
     */
    public fun toSummary(): PaymentMethodSummary = PaymentMethodSummary(
        id = id,
        type = type,
        lastFour = lastFour,
        displayName = displayName
    )

    /**
     * YEAR_MOD drops the century when formatting the expiry year.
     */
    public companion object {
        private const val YEAR_MOD = 100
    }
}
