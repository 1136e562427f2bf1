/*
 * Lists live-streaming and on-demand subtypes, each crossed with HLS or DASH and with DRM or raw,
 * and parses strings into them.
 */
package com.zenbevia.mobile.sdk.core.model.media

enum class MediaSubType {
    STREAMING_HLS_DRM,
    STREAMING_DASH_DRM,
    STREAMING_HLS_RAW,
    STREAMING_DASH_RAW,
    VOD_HLS_DRM,
    VOD_DASH_DRM,
    VOD_HLS_RAW,
    VOD_DASH_RAW;

    companion object {
        /**
         * Matching ignores case, so "vod_hls_raw" gives VOD_HLS_RAW; null or any unlisted text
         * gives null rather than an exception.
         */
        fun fromString(value: String?): MediaSubType? = when (value?.uppercase()) {
            "STREAMING_HLS_DRM" -> STREAMING_HLS_DRM
            "STREAMING_HLS_RAW" -> STREAMING_HLS_RAW
            "STREAMING_DASH_DRM" -> STREAMING_DASH_DRM
            "STREAMING_DASH_RAW" -> STREAMING_DASH_RAW
            "VOD_HLS_DRM" -> VOD_HLS_DRM
            "VOD_HLS_RAW" -> VOD_HLS_RAW
            "VOD_DASH_DRM" -> VOD_DASH_DRM
            "VOD_DASH_RAW" -> VOD_DASH_RAW
            else -> null
        }
    }
}
