package com.zenbevia.mobile.sdk.core.model.offer

/**
 * Seat configuration type for events.
 */
public enum class SeatConfigurationType {
    GENERAL_ADMISSION,
    SEATED;

    /**
     * Whether this is general admission.
     */
    public val isGeneralAdmission: Boolean get() = this == GENERAL_ADMISSION

    /**
     * Whether this is seated.
     */
    public val isSeated: Boolean get() = this == SEATED

    public companion object {
        /**
         * Parses a SeatConfigurationType from a string.
         * Handles both "GA" and "GENERAL_ADMISSION" formats.
         */
        public fun fromString(value: String?): SeatConfigurationType? {
            // Both "GA" and "GENERAL_ADMISSION" map to the same value, matched without regard to
            // case. Unlike the offer enums, unknown or null input gives null rather than a
            // default.
            return when (value?.uppercase()) {
                "GA", "GENERAL_ADMISSION" -> GENERAL_ADMISSION
                "SEATED" -> SEATED
                else -> null
            }
        }
    }
}
