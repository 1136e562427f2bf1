/*
 * Holds one media item's URL, optional descriptions and dimensions, with checks derived from its
 * type; a null mediaType makes every check false.
 */
package com.zenbevia.mobile.sdk.core.model.media

data class Media(
    val id: String,
    val url: String,
    val mediaType: MediaType? = null,
    val mediaSubType: MediaSubType? = null,
    val shortDescription: String? = null,
    val longDescription: String? = null,
    val height: Int? = null,
    val width: Int? = null
) {
    val isImage: Boolean
        get() = mediaType == MediaType.IMAGE

    val isSeatmap: Boolean
        get() = mediaType == MediaType.SEATMAP

    /**
     * STREAMING also counts as video.
     */
    val isVideo: Boolean
        get() = mediaType == MediaType.VIDEO || mediaType == MediaType.STREAMING
}
