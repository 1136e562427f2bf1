/*
 * Bid expiration choices, each tied to a number of hours before the event, with a text parser and
 * the default list.
 */
package com.zenbevia.mobile.sdk.core.model.exchange

enum class BidExpirationType(val hours: Int) {
    BEFORE_EVENT_2H(2),
    BEFORE_EVENT_24H(24),
    BEFORE_EVENT_48H(48),
    BEFORE_EVENT_72H(72);

    companion object {
        /**
         * Matches case-insensitively, so "before_event_24h" gives BEFORE_EVENT_24H; null or
         * unknown text gives null instead of throwing.
         */
        fun fromString(value: String?): BidExpirationType? {
            return when (value?.uppercase()) {
                "BEFORE_EVENT_2H" -> BEFORE_EVENT_2H
                "BEFORE_EVENT_24H" -> BEFORE_EVENT_24H
                "BEFORE_EVENT_48H" -> BEFORE_EVENT_48H
                "BEFORE_EVENT_72H" -> BEFORE_EVENT_72H
                else -> null
            }
        }

        /**
         * Returns all four types in ascending order of hours, 2 to 72.
         */
        fun defaultTypes(): List<BidExpirationType> =
            listOf(BEFORE_EVENT_2H, BEFORE_EVENT_24H, BEFORE_EVENT_48H, BEFORE_EVENT_72H)
    }
}
