package com.zenbevia.mobile.sdk.core.model.event

/**
 * How users can access an event.
 *
 * Defines whether the event has live attendance, streaming, or both components.
 *
 * - LIVE_ATTENDANCE: In-person/live-only event
 * - HYBRID: Combined live and streaming access
 * - STREAMING: Virtual/streaming-only event
 * - STREAMING_BASIC: Basic streaming access
 *
 * @property isLiveAttendance Whether the event is live attendance only
 * @property isHybrid Whether the event has both live and streaming components
 * @property isStreaming Whether the event is streaming only
 * @property hasLiveComponent Whether the event includes live/in-person experience
 * @property hasStreamingComponent Whether the event includes virtual/streaming experience
 */
enum class EventAccessibilityType {
    /**
     * In-person live event - requires physical attendance at the venue.
     */
    LIVE_ATTENDANCE,

    /**
     * Hybrid event - combines live attendance with streaming access.
     */
    HYBRID,

    /**
     * Virtual/streaming-only event - accessed online via streaming platform.
     */
    STREAMING,

    /**
     * Basic streaming access - streaming-only variant.
     */
    STREAMING_BASIC;

    /**
     * Whether this event is live attendance only.
     */
    val isLiveAttendance: Boolean
        get() = this == LIVE_ATTENDANCE

    /**
     * Whether this event has both live and streaming components.
     */
    val isHybrid: Boolean
        get() = this == HYBRID

    /**
     * Whether this event is streaming only.
     */
    val isStreaming: Boolean
        get() = this == STREAMING || this == STREAMING_BASIC

    /**
     * Whether this event includes a live/in-person experience.
     */
    val hasLiveComponent: Boolean
        get() = this == LIVE_ATTENDANCE || this == HYBRID

    /**
     * Whether this event includes a virtual/streaming experience.
     */
    val hasStreamingComponent: Boolean
        get() = this == HYBRID || this == STREAMING || this == STREAMING_BASIC

    /**
     * Parsing lives here rather than in valueOf so that unknown or null backend values map to null
     * instead of throwing.
     */
    companion object {
        /**
         * Parse EventAccessibilityType from backend string value.
         */
        fun fromString(value: String?): EventAccessibilityType? {
            // Upper-casing makes the match case-insensitive, so "hybrid" parses as HYBRID; null
            // input stays null through the safe call, and surrounding whitespace is not trimmed
            // and falls to the null branch.
            return when (value?.uppercase()) {
                "LIVE_ATTENDANCE" -> LIVE_ATTENDANCE
                "HYBRID" -> HYBRID
                "STREAMING" -> STREAMING
                "STREAMING_BASIC" -> STREAMING_BASIC
                else -> null
            }
        }
    }
}
