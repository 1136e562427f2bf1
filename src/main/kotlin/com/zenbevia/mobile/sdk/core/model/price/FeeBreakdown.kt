package com.zenbevia.mobile.sdk.core.model.price

/**
 * Represents a fee breakdown item
 */
data class FeeBreakdown(
    val amount: Double,
    val name: String,
    val breakdownType: BreakdownType,
    val fee: Fee? = null,
    val discount: Discount? = null
)
