package com.zenbevia.mobile.sdk.core.network.api.common

import com.zenbevia.mobile.sdk.core.model.event.Event
import com.zenbevia.mobile.sdk.core.model.event.EventDatesData
import com.zenbevia.mobile.sdk.core.model.event.EventState
import com.zenbevia.mobile.sdk.core.model.marketplace.Marketplace
import com.zenbevia.mobile.sdk.core.model.marketplace.MarketplaceType
import com.zenbevia.mobile.sdk.core.model.media.Media
import com.zenbevia.mobile.sdk.core.model.media.MediaType
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class EventResponse(
    val id: String,
    val globalEventId: String,
    val name: String,
    val currency: String? = null,
    val state: String? = null,
    val eventStartDate: String? = null,
    val avatarUrl: String? = null,
    val marketplaces: List<MarketplaceResponse> = emptyList(),
) {
    fun toDomain(): Event = Event(
        id = id,
        globalEventId = globalEventId,
        name = name,
        currency = currency,
        state = EventState.fromString(state),
        datesData = EventDatesData(eventStartDate = eventStartDate?.let(Instant::parse)),
        avatarMedia = avatarUrl?.let { Media(id = "$id-avatar", url = it, mediaType = MediaType.IMAGE) },
        marketplaceList = marketplaces.map { it.toDomain() },
    )
}

@Serializable
data class MarketplaceResponse(
    val id: String,
    val type: String? = null,
    val startDateTime: String? = null,
    val endDateTime: String? = null,
    val endCalculateWinnersTime: String? = null,
    val limit: Int? = null,
    val userTicketLimitRemaining: Int? = null,
    val minimumPrice: Double? = null,
) {
    /**
     * Missing dates stay null. The limit, remaining allowance and minimum price pass through
     * unchanged.
     */
    fun toDomain(): Marketplace = Marketplace(
        id = id,
        type = MarketplaceType.fromString(type),
        startDateTime = startDateTime?.let(Instant::parse),
        endDateTime = endDateTime?.let(Instant::parse),
        endCalculateWinnersTime = endCalculateWinnersTime?.let(Instant::parse),
        limit = limit,
        userTicketLimitRemaining = userTicketLimitRemaining,
        minimumPrice = minimumPrice,
    )
}
