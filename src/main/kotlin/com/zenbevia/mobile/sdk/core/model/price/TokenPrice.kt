package com.zenbevia.mobile.sdk.core.model.price

import com.zenbevia.mobile.sdk.core.model.checkout.CheckoutPricing

/**
 * Prix d'un token avec breakdown complet.
 *
 * @property totalAmount Montant total à payer
 * @property totalFees Montant total des frais
 * @property totalTokenAmount Montant total des tokens
 * @property amountPerToken Prix par token
 * @property feeBreakdown Détail des frais appliqués
 * @property includedDiscountBreakdown Détail des réductions incluses dans le ticket
 * @property rawAmountPerTokenWithFeesAndDiscounts Prix brut par token avec frais et réductions
 * @property rawAmountPerToken Prix brut par token
 * @property rawTotalAmount Montant total brut
 * @property rawTotalFees Montant brut total des frais
 * @property rawTotalTokenAmount Montant brut total des tokens
 */
data class TokenPrice(
    val totalAmount: Double,
    val totalFees: Double,
    val totalTokenAmount: Double,
    val amountPerToken: Double,
    val feeBreakdown: List<FeeBreakdown> = emptyList(),
    val includedDiscountBreakdown: List<FeeBreakdown> = emptyList(),
    val rawAmountPerTokenWithFeesAndDiscounts: Double? = null,
    val rawAmountPerToken: Double? = null,
    val rawTotalAmount: Double? = null,
    val rawTotalFees: Double? = null,
    val rawTotalTokenAmount: Double? = null
) {
    /**
     * ZERO leaves every breakdown list empty and every raw value null. isFree is true for it
     * because it compares totalAmount with exactly 0.0, so a tiny rounding leftover counts as not
     * free.
     */
    companion object {
        /**
         * Instance zéro (ticket gratuit).
         */
        val ZERO = TokenPrice(
            totalAmount = 0.0,
            totalFees = 0.0,
            totalTokenAmount = 0.0,
            amountPerToken = 0.0
        )
    }

    /**
     * Vérifie si le prix est gratuit.
     */
    val isFree: Boolean get() = totalAmount == 0.0

    /**
     * Vérifie si au moins un frais est TBD (non encore défini).
     */
    val hasTbdFees: Boolean get() = feeBreakdown.any { it.fee?.valueType?.isTbd == true }

    // ===========================================
    // Conversions vers CheckoutPricing
    // ===========================================

    /**
     * Convertit ce prix en modèle de checkout.
     *
     * @return CheckoutPricing correspondant
     */
    fun toCheckoutPricing(): CheckoutPricing {
        // Arguments are positional, so their order must match the CheckoutPricing constructor. The
        // second argument sums the included discount amounts, so an empty list gives 0.0. For
        // example, discounts of 2.0 and 3.5 give 5.5. Only the total and token values are passed;
        // the raw values, the fees total and the per-token price are not carried over.
        return CheckoutPricing(
            totalTokenAmount,
            includedDiscountBreakdown.sumOf { it.amount },
            totalAmount,
            feeBreakdown,
            includedDiscountBreakdown
        )
    }
}
