package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.domain

import com.zenbevia.mobile.sdk.core.model.event.Event
import com.zenbevia.mobile.sdk.core.model.exchange.ExchangeCategory
import com.zenbevia.mobile.sdk.core.model.exchange.SalesGroupTree

/**
 * Composite result combining all data for the Exchange listings view:
 * - Event
 * - SalesGroupTree (optional navigation tree of sales groups)
 * - ExchangeCategories: exchange categories by ID
 * - MaxQuantity: maximum selectable quantity
 */
data class ExchangeDataResult(
    val event: Event,
    val salesGroupTree: SalesGroupTree?,
    val exchangeCategories: Map<Long, ExchangeCategory>,
    val maxQuantity: Int
)
