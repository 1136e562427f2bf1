/*
 * Names the kinds of payout destination, each with a display label, and parses text into one of
 * them.
 */
package com.zenbevia.mobile.sdk.core.model.payout

/**
 * Payout method types.
 */
enum class PayoutType(val displayName: String) {
    PAYPAL("PayPal"),
    BANK_ACCOUNT("Bank Account"),
    VENMO("Venmo"),
    CHECK("Check");

    companion object {
        fun fromString(value: String?): PayoutType {
            // After uppercasing, "ach" and "BankAccount" both reach BANK_ACCOUNT, while null or
            // unmatched text becomes PAYPAL.
            return when (value?.uppercase()) {
                "PAYPAL" -> PAYPAL
                "BANKACCOUNT", "BANK_ACCOUNT", "ACH" -> BANK_ACCOUNT
                "VENMO" -> VENMO
                "CHECK" -> CHECK
                else -> PAYPAL
            }
        }
    }
}
