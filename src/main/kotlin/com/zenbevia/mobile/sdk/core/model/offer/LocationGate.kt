package com.zenbevia.mobile.sdk.core.model.offer

/**
 * Location gate information.
 */
data class LocationGate(
    val name: String,
    val url: String? = null,
)
