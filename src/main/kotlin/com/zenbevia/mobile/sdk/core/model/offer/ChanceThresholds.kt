/*
 * Maps an amount onto a ChanceLevel using optional thresholds.
 */
package com.zenbevia.mobile.sdk.core.model.offer

data class ChanceThresholds(
    val poor: Double?,
    val low: Double?,
    val good: Double?,
    val great: Double?
) {
    /**
     * Checks run from great downward and skip null thresholds, so great 100, good 50 and amount 60
     * give GOOD; an amount below every set threshold gives NEGLIGIBLE.
     */
    fun getChanceLevelForAmount(amount: Double): ChanceLevel {
        return when {
            great != null && amount >= great -> ChanceLevel.GREAT
            good != null && amount >= good -> ChanceLevel.GOOD
            low != null && amount >= low -> ChanceLevel.OK
            poor != null && amount >= poor -> ChanceLevel.POOR
            else -> ChanceLevel.NEGLIGIBLE
        }
    }
}
