package com.zenbevia.mobile.sdk.core.model.exchange

/**
 * Represents the status of an exchange bid.
 */
public enum class ExchangeBidStatus {
    /** The bid is open. */
    OPEN,

    /** The bid has failed. */
    FAILED,

    /** The bid has been cancelled. */
    CANCELLED,

    /** The bid has been filled. */
    FILLED,

    /** The bid has expired. */
    EXPIRED,
    /**
     * Trailing semicolon ends the entry list so the companion object can follow; removing it
     * breaks compilation once a member is declared after the entries.
     */
    ;

    /**
     * Matching is case-insensitive, so "open" yields OPEN; unknown strings and null both return
     * null.
     */
    public companion object {
        /**
         * Parses a status string into an [ExchangeBidStatus].
         *
         * @param value The string value to parse.
         * @return The matching [ExchangeBidStatus], or null if not recognized.
         */
        public fun fromString(value: String?): ExchangeBidStatus? = when (value?.uppercase()) {
            "OPEN" -> OPEN
            "FAILED" -> FAILED
            "CANCELLED" -> CANCELLED
            "FILLED" -> FILLED
            "EXPIRED" -> EXPIRED
            else -> null
        }
    }
}
