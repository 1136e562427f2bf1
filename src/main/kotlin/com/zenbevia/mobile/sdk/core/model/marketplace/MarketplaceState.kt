package com.zenbevia.mobile.sdk.core.model.marketplace

/**
 * Represents the processing state of a Marketplace.
 *
 * @see MarketplaceType
 */
enum class MarketplaceState {
    /**
     * A new constant also needs a branch in fromString, or its name will parse to null.
     */
    CANCELLED,
    PAUSED,
    WINNERS_SELECTED,
    ALLOCATE_READY;

    companion object {
        /**
         * Creates a [MarketplaceState] from a string value.
         * Returns null if the value is null or unknown.
         */
        fun fromString(value: String?): MarketplaceState? {
            // Matching ignores case, so "paused" and "Paused" both map to PAUSED. uppercase() with
            // no locale argument avoids locale-specific case rules. Null or unrecognised input
            // yields null, which matches the "not in a processing state" meaning of
            // Marketplace.state.
            return when (value?.uppercase()) {
                "CANCELLED" -> CANCELLED
                "PAUSED" -> PAUSED
                "WINNERS_SELECTED" -> WINNERS_SELECTED
                "ALLOCATE_READY" -> ALLOCATE_READY
                else -> null
            }
        }
    }
}
