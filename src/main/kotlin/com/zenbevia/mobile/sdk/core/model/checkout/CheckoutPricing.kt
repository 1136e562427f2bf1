package com.zenbevia.mobile.sdk.core.model.checkout

import com.zenbevia.mobile.sdk.core.model.price.FeeBreakdown
import kotlin.math.max

/**
 * Pricing information for the checkout screen.
 *
 * Contains the subtotal, calculated fees, applied discounts, and final total.
 *
 * @property subtotal Sum of all item prices before fees
 * @property discount Total discount amount
 * @property total Final total amount
 * @property feeBreakdown Itemized list of calculated fees
 * @property discountBreakdown Itemized list of applied discounts/promotions
 */
data class CheckoutPricing(
    val subtotal: Double,
    val discount: Double = 0.0,
    val total: Double,
    val feeBreakdown: List<FeeBreakdown> = emptyList(),
    val discountBreakdown: List<FeeBreakdown> = emptyList()
) {
    /** Whether any discount has been applied */
    val hasDiscount: Boolean get() = discount > 0.0

    /** Whether any fees show "To Be Determined" (TBD) amounts */
    val hasTbdFees: Boolean get() = feeBreakdown.any { it.fee?.valueType?.isTbd == true }

    /**
     * The discount amount stays 0.0 here even when a discount breakdown is passed, so hasDiscount
     * is false for every instance built this way.
     */
    companion object {
        /**
         * Creates a CheckoutPricing from subtotal and fee list.
         * The discount stays at its default and the total is the subtotal, floored at zero.
         */
        fun create(
            subtotal: Double,
            feeBreakdown: List<FeeBreakdown> = emptyList(),
            discountBreakdown: List<FeeBreakdown> = emptyList()
        ): CheckoutPricing {
            // Fees and discounts are carried only for display here: the total ignores them and is
            // just the subtotal, so a subtotal of -5.0 gives a total of 0.0 and 40.0 gives 40.0.
            return CheckoutPricing(
                subtotal = subtotal,
                total = max(0.0, subtotal),
                feeBreakdown = feeBreakdown,
                discountBreakdown = discountBreakdown
            )
        }
    }
}
