/*
 * Optional display styling: a single color, a color list, an icon and an image URL.
 */
package com.zenbevia.mobile.sdk.core.model.exchange

data class DisplaySettings(
    val color: String? = null,
    val colors: List<String> = emptyList(),
    val icon: String? = null,
    val imageUrl: String? = null
) {
    /**
     * Single color goes first, then the list; color "red" with colors ["blue"] gives ["red",
     * "blue"], and duplicates are kept.
     */
    val allColors: List<String>
        get() = buildList {
            color?.let { add(it) }
            addAll(colors)
        }
}
