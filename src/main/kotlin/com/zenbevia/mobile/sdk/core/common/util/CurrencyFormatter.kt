package com.zenbevia.mobile.sdk.core.common.util

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formats amounts of money for display, in the US locale's digit grouping.
 */
object CurrencyFormatter {
    /**
     * Formats [amount], e.g. 1234.5 in USD with the symbol and two fraction digits gives "$1,234.50".
     * An unknown or missing currency code formats the number alone.
     */
    fun format(
        amount: Double,
        currencyCode: String?,
        showCurrencySymbol: Boolean = true,
        minFraction: Int = 2,
        maxFraction: Int = 2,
    ): String {
        // Each call builds a fresh NumberFormat because apply mutates it. Rounding is half-even,
        // so 0.125 gives "0.12". If maxFraction is below minFraction, the maximum wins.
        val number = NumberFormat.getNumberInstance(Locale.US).apply {
            minimumFractionDigits = minFraction
            maximumFractionDigits = maxFraction
        }.format(amount)
        // The symbol is joined with no space and goes before any minus sign, so -5 gives "$-5.00".
        return if (showCurrencySymbol) getSymbol(currencyCode) + number else number
    }

    /**
     * The symbol of a currency code ("USD" gives "$"); empty for an unknown or missing code.
     */
    fun getSymbol(currencyCode: String?): String =
        currencyCode?.let { code -> runCatching { Currency.getInstance(code).getSymbol(Locale.US) }.getOrNull() } ?: ""
}
