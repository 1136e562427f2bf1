/*
 * Lists the levels a fee applies at, with a case-insensitive parser from text.
 */
package com.zenbevia.mobile.sdk.core.model.price

/**
 * Application level for fees.
 */
enum class ApplicationLevel {
    TOKEN,
    TRANSACTION,
    PREVIOUS_FEE,
    TOKEN_PROFIT;

    companion object {
        fun fromString(value: String?): ApplicationLevel {
            // Null or unknown text, such as "item", falls back to TOKEN instead of failing.
            return when (value?.uppercase()) {
                "TOKEN" -> TOKEN
                "TRANSACTION" -> TRANSACTION
                "PREVIOUS_FEE" -> PREVIOUS_FEE
                "TOKEN_PROFIT" -> TOKEN_PROFIT
                else -> TOKEN
            }
        }
    }
}
