/*
 * Wraps a percentage with optional display text and flags whether it is above zero or guaranteed.
 */
package com.zenbevia.mobile.sdk.core.model.offer

data class Chance(
    val percentage: Double,
    val displayString: String? = null
) {
    val hasChance: Boolean
        get() = percentage > 0.0

    /**
     * Values above 100 also count as guaranteed.
     */
    val isGuaranteed: Boolean
        get() = percentage >= GUARANTEED_PERCENTAGE

    companion object {
        private const val GUARANTEED_PERCENTAGE = 100.0

        val ZERO = Chance(0.0)
        val GUARANTEED = Chance(GUARANTEED_PERCENTAGE)
    }
}
