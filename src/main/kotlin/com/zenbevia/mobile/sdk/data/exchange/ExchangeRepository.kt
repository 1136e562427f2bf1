package com.zenbevia.mobile.sdk.data.exchange

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.exchange.ExchangeCategory
import com.zenbevia.mobile.sdk.core.model.exchange.SalesGroupTree

/**
 * Exchange categories of a marketplace; a category without stock for the quantity is sold out.
 */
interface ExchangeRepository {
    /**
     * Sold-out depends on productQuantity, so categories fetched for one quantity do not hold for
     * another.
     */
    suspend fun getExchangeCategories(
        eventId: String,
        marketplaceId: String,
        productQuantity: Int,
    ): SdkResult<List<ExchangeCategory>>
}

/**
 * The browse tree of a marketplace's sales groups.
 */
internal interface SalesGroupRepository {
    /**
     * Takes the same eventId and marketplaceId pair as getExchangeCategories.
     */
    suspend fun getSalesGroupTree(eventId: String, marketplaceId: String): SdkResult<SalesGroupTree>
}
