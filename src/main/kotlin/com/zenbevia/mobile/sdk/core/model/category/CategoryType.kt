package com.zenbevia.mobile.sdk.core.model.category

/**
 * Category type enum.
 * Defines the various types of categories available.
 */
enum class CategoryType {
    /**
     * Only ACCESS, MERCHANDISE and PARKING have helper checks; UPGRADE and BUNDLE must be compared
     * directly.
     */
    ACCESS,
    PARKING,
    MERCHANDISE,
    UPGRADE,
    BUNDLE;

    /**
     * Check if this is an access category.
     */
    fun isAccess(): Boolean = this == ACCESS

    /**
     * Check if this is a merchandise category.
     */
    fun isMerchandise(): Boolean = this == MERCHANDISE

    /**
     * Check if this is a parking category.
     */
    fun isParking(): Boolean = this == PARKING

    companion object {
        fun fromString(value: String?): CategoryType? {
            // Case-insensitive lookup; a null, blank or unrecognised value yields null, so callers
            // must handle a missing type.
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
