package com.zenbevia.mobile.sdk.core.model.payment

/**
 * Simplified payment method information for display purposes.
 *
 * @property id Unique identifier
 * @property type Payment method type
 * @property lastFour Last 4 digits (for cards)
 * @property displayName Human-readable name
 */
public data class PaymentMethodSummary(
    val id: String,
    val type: PaymentMethodType,
    val lastFour: String? = null,
    val displayName: String? = null
) {
    /**
     * Gets a display-friendly string.
     */
    public val formattedDisplay: String
        get() = buildString {
            // Unlike PaymentMethod.formattedDisplay, this always uses the type's name and ignores
            // displayName. The same method can therefore read differently in its summary form.
            append(type.displayName)
            lastFour?.let { append(" $it") }
        }
}
