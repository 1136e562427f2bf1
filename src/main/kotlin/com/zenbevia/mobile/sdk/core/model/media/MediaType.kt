/*
 * Enumerates the kinds of media and parses names into them.
 */
package com.zenbevia.mobile.sdk.core.model.media

enum class MediaType {
    IMAGE,
    SEATMAP,
    VIDEO,
    AUDIO,
    STREAMING;

    companion object {
        /**
         * Case-insensitive; null or an unknown name returns null instead of throwing.
         */
        fun fromString(value: String?): MediaType? = when (value?.uppercase()) {
            "IMAGE" -> IMAGE
            "SEATMAP" -> SEATMAP
            "VIDEO" -> VIDEO
            "AUDIO" -> AUDIO
            "STREAMING" -> STREAMING
            else -> null
        }
    }
}
