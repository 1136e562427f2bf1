/*
 * Ranks chance levels from GREAT down to NEGLIGIBLE and parses their names.
 */
package com.zenbevia.mobile.sdk.core.model.offer

enum class ChanceLevel {
    GREAT,
    GOOD,
    OK,
    POOR,
    NEGLIGIBLE;

    companion object {
        /**
         * Ignores case; unknown or null input yields null.
         */
        fun fromString(value: String?): ChanceLevel? = when (value?.uppercase()) {
            "OK" -> OK
            "GOOD" -> GOOD
            "POOR" -> POOR
            "GREAT" -> GREAT
            "NEGLIGIBLE" -> NEGLIGIBLE
            else -> null
        }
    }
}
