/*
 * Holds optional event timestamps and derives started, ended and doors-open flags by comparing
 * them with the system clock on each read, so results can change between calls.
 */
package com.zenbevia.mobile.sdk.core.model.event

import kotlin.time.Clock
import kotlin.time.Instant

/**
 * Event dates and timing information.
 */
data class EventDatesData(
    val eventStartDate: Instant? = null,
    val eventEndDate: Instant? = null,
    val originalEventDate: Instant? = null,
    val doorsOpenDate: Instant? = null,
    val doorsCloseDate: Instant? = null,
    val timeZoneOffset: String? = null,
    val refundDeadline: Instant? = null,
    val payoutDate: Instant? = null
) {
    val hasStarted: Boolean
        get() = eventStartDate?.let { Clock.System.now() >= it } ?: false

    val hasEnded: Boolean
        get() = eventEndDate?.let { Clock.System.now() >= it } ?: false

    val doorsAreOpen: Boolean
        get() {
            val now = Clock.System.now()
            val opened = doorsOpenDate?.let { now >= it } ?: false
            // A null close date counts as never closing, whereas a null open date keeps the doors
            // shut.
            val notClosed = doorsCloseDate?.let { now < it } ?: true
            return opened && notClosed
        }
}
