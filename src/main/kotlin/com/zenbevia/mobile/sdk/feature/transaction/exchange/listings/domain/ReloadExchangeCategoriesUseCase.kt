/*
 * Runs the repository request for exchange categories on the injected IO dispatcher and turns the
 * returned list into a lookup map. An error result is rebuilt with the same error instead of being
 * thrown.
 */
package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.domain

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.exchange.ExchangeCategory
import com.zenbevia.mobile.sdk.data.exchange.ExchangeRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Fetches the exchange categories for the given event, marketplace and quantity and returns them
 * keyed by their id.
 */
class ReloadExchangeCategoriesUseCase(
    private val exchangeRepository: ExchangeRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(
        eventId: String,
        marketplaceId: String,
        quantity: Int,
    ): SdkResult<Map<Long, ExchangeCategory>> = withContext(ioDispatcher) {
        // associateBy keeps the last category when an id repeats, so duplicates collapse into one
        // entry. An empty list gives an empty map.
        when (val result = exchangeRepository.getExchangeCategories(eventId, marketplaceId, quantity)) {
            is SdkResult.Success -> SdkResult.success(result.data.associateBy { it.id })
            is SdkResult.Error -> SdkResult.error(result.error)
        }
    }
}
