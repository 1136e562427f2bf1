/*
 * Who bears a fee, parsed case-insensitively from text.
 */
package com.zenbevia.mobile.sdk.core.model.price

/**
 * Responsibility type for fees.
 */
enum class ResponsibilityType {
    CLIENT,
    BUYER,
    SELLER;

    companion object {
        fun fromString(value: String?): ResponsibilityType {
            // Null or unknown text defaults to BUYER, not the first constant CLIENT; "seller" maps
            // to SELLER.
            return when (value?.uppercase()) {
                "CLIENT" -> CLIENT
                "BUYER" -> BUYER
                "SELLER" -> SELLER
                else -> BUYER
            }
        }
    }
}
