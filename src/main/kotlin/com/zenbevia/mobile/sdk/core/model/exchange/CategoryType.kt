/*
 * Categories of item, with a parser from text.
 */
package com.zenbevia.mobile.sdk.core.model.exchange

enum class CategoryType {
    ACCESS,
    PARKING,
    MERCHANDISE,
    UPGRADE,
    BUNDLE;

    companion object {
        /**
         * Matches case-insensitively, so "parking" gives PARKING; null or unknown strings give
         * null rather than throwing.
         */
        fun fromString(value: String?): CategoryType? {
            return when (value?.uppercase()) {
                "ACCESS" -> ACCESS
                "PARKING" -> PARKING
                "MERCHANDISE" -> MERCHANDISE
                "UPGRADE" -> UPGRADE
                "BUNDLE" -> BUNDLE
                else -> null
            }
        }
    }
}
