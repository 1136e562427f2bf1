/*
 * Lists a category's accessibility kinds and parses one from text.
 */
package com.zenbevia.mobile.sdk.core.model.category

enum class AccessibilityType {
    STANDARD,
    WHEELCHAIR,
    LIMITED_MOBILITY,
    COMPANION;

    companion object {
        fun fromString(value: String?): AccessibilityType? {
            // Case is ignored, so "wheelchair" gives WHEELCHAIR. Null or unlisted text returns
            // null instead of throwing.
            return when (value?.uppercase()) {
                "STANDARD" -> STANDARD
                "WHEELCHAIR" -> WHEELCHAIR
                "LIMITED_MOBILITY" -> LIMITED_MOBILITY
                "COMPANION" -> COMPANION
                else -> null
            }
        }
    }
}
