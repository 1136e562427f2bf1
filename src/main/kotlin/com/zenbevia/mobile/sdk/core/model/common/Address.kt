package com.zenbevia.mobile.sdk.core.model.common

/**
 * Represents a physical address, commonly used for location-based features.
 *
 * @property googlePlaceId Google Places ID for maps integration
 * @property countryCode ISO country code
 * @property freeFormAddress Full formatted address
 * @property unitInformation Apartment, suite, or unit number
 * @property fullName Recipient's full name (optional)
 */
data class Address(
    val googlePlaceId: String? = null,
    val countryCode: String? = null,
    val freeFormAddress: String? = null,
    val unitInformation: String? = null,
    val fullName: String? = null
) {
    /**
     * Returns a display-friendly formatted address.
     */
    fun getDisplayAddress(): String? {
        // A non-null freeFormAddress wins even if blank. Only the fallback is checked for
        // blankness, and it uses just unitInformation, so the result is null when both are
        // missing.
        return freeFormAddress ?: buildString {
            unitInformation?.let { append(it) }
        }.takeIf { it.isNotBlank() }
    }
}
