/*
 * Holds the exchange listings screen data as one immutable snapshot. Every field defaults to null
 * or empty, so a bare ContentState() means nothing is loaded yet.
 */
package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model

import com.zenbevia.mobile.sdk.core.model.event.Event
import com.zenbevia.mobile.sdk.core.model.exchange.ExchangeCategory
import com.zenbevia.mobile.sdk.core.model.exchange.SalesGroupTree

data class ContentState(
    val event: Event? = null,
    val salesGroupTree: SalesGroupTree? = null,
    /**
     * Exchange categories keyed by their id.
     */
    val exchangeCategories: Map<Long, ExchangeCategory> = emptyMap(),
    val visibleItems: List<ExchangeListItem> = emptyList(),
)
