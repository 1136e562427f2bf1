package com.zenbevia.mobile.sdk.core.model.checkout

/**
 * Discount code validation result.
 *
 * @property isValid Whether the discount code is valid
 * @property discountAmount Discount amount (for fixed amount discounts)
 * @property discountPercentage Discount percentage (for percentage discounts)
 * @property discountName Display name of the discount
 * @property message User-friendly validation message
 * @property code The discount code that was validated
 */
data class DiscountValidation(
    val isValid: Boolean,
    val discountAmount: Double? = null,
    val discountPercentage: Double? = null,
    val discountName: String? = null,
    val message: String? = null,
    val code: String? = null
) {
    /**
     * Checks if this is a percentage-based discount.
     */
    fun isPercentageDiscount(): Boolean = discountPercentage != null && discountPercentage > 0

    /**
     * Gets the formatted discount display string.
     * Returns percentage (e.g., "10% off") or amount (e.g., "$5.00 off").
     */
    fun getFormattedDiscount(): String? {
        // Percentage is checked first, so when both fields are positive only the percentage is
        // shown and the amount is ignored.
        return when {
            // The percentage is truncated, not rounded: 12.9 shows as "12% off".
            discountPercentage != null && discountPercentage > 0 ->
                "${discountPercentage.toInt()}% off"
            // Zero or negative values fall through to null, so a valid discount can still have no
            // display string.
            discountAmount != null && discountAmount > 0 ->
                "$${discountAmount.formatCurrency()} off"
            else -> null
        }
    }

    companion object {
        /**
         * Invalid results carry only a message; all discount fields stay null.
         */
        fun invalid(message: String? = null) = DiscountValidation(
            isValid = false,
            message = message
        )

        /**
         * Nothing here requires either amount or percentage, so a valid result may still format to
         * null.
         */
        fun valid(
            discountAmount: Double? = null,
            discountPercentage: Double? = null,
            discountName: String? = null,
            code: String? = null
        ) = DiscountValidation(
            isValid = true,
            discountAmount = discountAmount,
            discountPercentage = discountPercentage,
            discountName = discountName,
            code = code
        )
    }
}
