package com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Keypad rules for a price: digits and one decimal point, at most two decimals, no leading zeros.
 */
class PriceInputHandler {
    /**
     * The input after [key] is pressed; keys that break a rule leave it unchanged.
     */
    fun onKeyPressed(current: String, key: String): String = when {
        key == DECIMAL_POINT -> when {
            DECIMAL_POINT in current -> current
            // A leading point becomes "0.".
            current.isEmpty() -> "0."
            else -> current + key
        }
        key.length != 1 || !key[0].isDigit() -> current
        // Checked before the zero case: "12.34" plus "5" stays "12.34".
        current.substringAfter(DECIMAL_POINT, "").length >= MAX_DECIMALS -> current
        // Replaces a lone zero, so "0" plus "7" gives "7", not "07".
        current == "0" -> key
        // Counts every character, e.g. "123456789" takes no further digit.
        current.length >= MAX_LENGTH -> current
        else -> current + key
    }

    /** The input with its last character removed. */
    fun onClearPressed(current: String): String = current.dropLast(1)

    /** The price the input stands for; 0.0 while it is empty. */
    fun parse(input: String): Double = input.toDoubleOrNull() ?: 0.0

    /** The input that stands for [price], without a trailing ".0". */
    fun format(price: Double): String =
        BigDecimal.valueOf(price).setScale(MAX_DECIMALS, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    private companion object {
        const val DECIMAL_POINT = "."
        // Also the rounding scale of format: 3.456 gives "3.46", 10.0 gives "10".
        const val MAX_DECIMALS = 2
        const val MAX_LENGTH = 9
    }
}
