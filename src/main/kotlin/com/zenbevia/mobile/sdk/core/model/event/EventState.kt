/*
 * Lists the states an event can be in, with one boolean per state and a parser from text.
 */
package com.zenbevia.mobile.sdk.core.model.event

/**
 * Event state enumeration.
 */
enum class EventState {
    CANCELLED,
    POSTPONED,
    RESCHEDULED,
    UPCOMING;

    val isCancelled: Boolean get() = this == CANCELLED
    val isPostponed: Boolean get() = this == POSTPONED
    val isRescheduled: Boolean get() = this == RESCHEDULED
    val isUpcoming: Boolean get() = this == UPCOMING

    companion object {
        fun fromString(value: String?): EventState? {
            // Matching ignores case, so "cancelled" gives CANCELLED; null, blank or unknown text
            // gives null rather than throwing.
            return when (value?.uppercase()) {
                "CANCELLED" -> CANCELLED
                "POSTPONED" -> POSTPONED
                "RESCHEDULED" -> RESCHEDULED
                "UPCOMING" -> UPCOMING
                else -> null
            }
        }
    }
}
