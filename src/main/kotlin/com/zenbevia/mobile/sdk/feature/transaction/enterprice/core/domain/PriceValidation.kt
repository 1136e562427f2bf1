package com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.domain

/**
 * Outcome of checking an entered price; offering types extend it with their own findings.
 *
 * @property isValid Whether the price may be submitted
 * @property meetsMinimum Whether the price reaches the offer group's minimum
 */
open class PriceValidationResult(
    open val isValid: Boolean,
    open val meetsMinimum: Boolean,
)

/**
 * Checks an entered price against what an offering type knows of the offer group.
 *
 * @param C Context the check needs, such as thresholds
 * @param R Result of the check
 */
interface PriceValidator<C, R : PriceValidationResult> {
    /**
     * context is nullable, so every implementation must produce a result without it.
     */
    fun validate(price: Double, context: C?): R
}
