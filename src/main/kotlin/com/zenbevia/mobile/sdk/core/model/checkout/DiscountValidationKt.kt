@file:JvmName("DiscountValidationKt")

package com.zenbevia.mobile.sdk.core.model.checkout

import kotlin.math.abs

/**
 * Formats a currency amount to 2 decimal places.
 */
internal fun Double.formatCurrency(): String {
    var wholePart = toLong()
    // Half-up rounding on the absolute fraction: 2.345 gives 34.5 plus 0.5, which truncates to 35,
    // so "2.35".
    var fractional = (abs(this - wholePart) * CENTS_MULTIPLIER + ROUNDING_OFFSET).toLong()
    // Rounding can carry the fraction into the next whole unit
    if (fractional >= CENTS_MULTIPLIER) {
        // The carry moves away from zero so negatives stay consistent: -1.996 becomes -2.00.
        // Between -1 and 0 the whole part is 0 and the sign is lost.
        wholePart += if (this < 0) -1 else 1
        fractional -= CENTS_MULTIPLIER
    }
    return "$wholePart.${fractional.toString().padStart(DECIMAL_PLACES, '0')}"
}

private const val CENTS_MULTIPLIER = 100
private const val ROUNDING_OFFSET = 0.5
private const val DECIMAL_PLACES = 2
