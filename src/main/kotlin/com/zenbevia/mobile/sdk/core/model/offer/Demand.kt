/*
 * Converts a nullable string to one of four demand levels, ignoring case and falling back to
 * NORMAL.
 */
package com.zenbevia.mobile.sdk.core.model.offer

/**
 * Demand level for an offer.
 */
enum class Demand {
    LOW,
    NORMAL,
    HIGH,
    DEMAND_EXCEEDS_SUPPLY;

    val isExceedsSupply: Boolean get() = this == DEMAND_EXCEEDS_SUPPLY

    companion object {
        /**
         * For example, "demandExceedsSupply" uppercases to "DEMANDEXCEEDSSUPPLY" and maps to
         * DEMAND_EXCEEDS_SUPPLY, while null or "medium" gives NORMAL.
         */
        fun fromString(value: String?): Demand =
            when (value?.uppercase()) {
                "LOW" -> LOW
                "NORMAL" -> NORMAL
                "HIGH" -> HIGH
                "DEMAND_EXCEEDS_SUPPLY", "DEMANDEXCEEDSSUPPLY" -> DEMAND_EXCEEDS_SUPPLY
                else -> NORMAL
            }
    }
}
