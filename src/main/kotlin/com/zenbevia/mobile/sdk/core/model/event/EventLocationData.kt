package com.zenbevia.mobile.sdk.core.model.event

/**
 * Event location information.
 */
data class EventLocationData(
    val locationName: String = "",
    val cityName: String = "",
    val geoRegionAbbreviation: String = ""
)
