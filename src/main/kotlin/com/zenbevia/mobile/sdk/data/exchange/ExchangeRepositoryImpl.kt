package com.zenbevia.mobile.sdk.data.exchange

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.exchange.ExchangeCategory
import com.zenbevia.mobile.sdk.core.model.exchange.SalesGroupTree
import com.zenbevia.mobile.sdk.core.network.api.exchange.ExchangeApi
import com.zenbevia.mobile.sdk.core.network.map

internal class ExchangeRepositoryImpl(
    private val exchangeApi: ExchangeApi,
) : ExchangeRepository, SalesGroupRepository {
    /**
     * Two levels of map are at work: the outer one acts on the SdkResult, and the inner one
     * converts each category in the list separately.
     */
    override suspend fun getExchangeCategories(
        eventId: String,
        marketplaceId: String,
        productQuantity: Int,
    ): SdkResult<List<ExchangeCategory>> =
        exchangeApi.getExchangeCategories(eventId, marketplaceId, productQuantity).map { list -> list.map { it.toDomain() } }

    override suspend fun getSalesGroupTree(eventId: String, marketplaceId: String): SdkResult<SalesGroupTree> =
        exchangeApi.getSalesGroupTree(eventId, marketplaceId).map { it.toDomain() }
}
