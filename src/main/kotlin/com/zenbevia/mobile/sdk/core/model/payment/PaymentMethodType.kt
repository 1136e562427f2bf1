package com.zenbevia.mobile.sdk.core.model.payment

/**
 * Enum representing different payment method types.
 *
 * @property displayName Human-readable name for the type.
 */
enum class PaymentMethodType(val displayName: String) {
    CREDIT_CARD("Card"),
    DEBIT_CARD("Debit Card"),
    VISA("Visa"),
    MASTERCARD("Mastercard"),
    AMEX("American Express"),
    DISCOVER("Discover"),
    PAYPAL("PayPal"),
    APPLE_PAY("Apple Pay"),
    GOOGLE_PAY("Google Pay"),
    BANK_ACCOUNT("Bank Account"),
    UNKNOWN("Payment Method");

    companion object {
        /**
         * Parses a string to [PaymentMethodType].
         *
         * @param value The string value to parse.
         * @return The matching [PaymentMethodType], or [UNKNOWN] if no match.
         */
        fun fromString(value: String?): PaymentMethodType {
            // Matching ignores case, so "mc" and "Visa" resolve too; null or any unlisted name
            // gives UNKNOWN.
            return when (value?.uppercase()) {
                "CREDITCARD", "CREDIT_CARD", "CARD" -> CREDIT_CARD
                "DEBITCARD", "DEBIT_CARD" -> DEBIT_CARD
                "VISA" -> VISA
                "MASTERCARD", "MASTER", "MC" -> MASTERCARD
                "AMEX", "AMERICANEXPRESS", "AMERICAN_EXPRESS" -> AMEX
                "DISCOVER" -> DISCOVER
                "PAYPAL" -> PAYPAL
                "APPLEPAY", "APPLE_PAY" -> APPLE_PAY
                "GOOGLEPAY", "GOOGLE_PAY" -> GOOGLE_PAY
                "BANKACCOUNT", "BANK_ACCOUNT", "ACH" -> BANK_ACCOUNT
                "DANKORT", "DINERSCLUB", "DINERS_CLUB", "DINERS", "JCB" -> CREDIT_CARD
                else -> UNKNOWN
            }
        }

        /**
         * Determines payment method type from card number prefix.
         *
         * @param cardNumber The card number (can include spaces).
         * @return The detected [PaymentMethodType].
         */
        fun fromCardNumber(cardNumber: String): PaymentMethodType {
            // All whitespace is removed first, so "4111 1111" is checked as "41111111".
            val cleaned = cardNumber.replace("\\s".toRegex(), "")
            // Only the leading digits are checked, with no length check. A blank input, or a "3"
            // prefix other than 34/37, falls through to CREDIT_CARD.
            return when {
                cleaned.startsWith("4") -> VISA
                // Any number starting with 2 counts as MASTERCARD here.
                cleaned.startsWith("5") || cleaned.startsWith("2") -> MASTERCARD
                cleaned.startsWith("34") || cleaned.startsWith("37") -> AMEX
                cleaned.startsWith("6") -> DISCOVER
                else -> CREDIT_CARD
            }
        }
    }
}
