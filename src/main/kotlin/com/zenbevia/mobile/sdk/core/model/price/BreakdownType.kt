/*
 * Kinds of price breakdown item, parsed from text.
 */
package com.zenbevia.mobile.sdk.core.model.price

/**
 * Type of breakdown item.
 */
enum class BreakdownType {
    FEE,
    DISCOUNT,
    FEE_CARRY_OVER;

    companion object {
        fun fromString(value: String?): BreakdownType {
            // Case is ignored, so "discount" gives DISCOUNT; null or unknown text gives FEE.
            return when (value?.uppercase()) {
                "FEE" -> FEE
                "DISCOUNT" -> DISCOUNT
                "FEE_CARRY_OVER" -> FEE_CARRY_OVER
                else -> FEE
            }
        }
    }
}
