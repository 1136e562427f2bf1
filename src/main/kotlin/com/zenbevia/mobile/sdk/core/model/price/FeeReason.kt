/*
 * Lists reasons a fee is applied and parses one from text, case-insensitively.
 */
package com.zenbevia.mobile.sdk.core.model.price

/**
 * Reason for fee application.
 */
enum class FeeReason {
    PAYMENT,
    PROFIT_SHARE,
    TAX,
    YOOP,
    ORGANIZER_CUT,
    SUPPORT;

    companion object {
        /**
         * Returns null, not a default, for null or unrecognised text, so a missing reason stays
         * missing.
         */
        fun fromString(value: String?): FeeReason? {
            return when (value?.uppercase()) {
                "PAYMENT" -> PAYMENT
                "PROFIT_SHARE" -> PROFIT_SHARE
                "TAX" -> TAX
                "YOOP" -> YOOP
                "ORGANIZER_CUT" -> ORGANIZER_CUT
                "SUPPORT" -> SUPPORT
                else -> null
            }
        }
    }
}
