/*
 * Loads everything the exchange listings screen needs on the IO dispatcher and packs it into a
 * single ExchangeDataResult. The event detail and, when configured, the sales-group tree are
 * fetched at the same time. Exchange categories are requested only after the event has loaded
 * successfully. An event or category failure becomes the returned error, while a sales-group
 * failure only leaves the tree null.
 */
package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.domain

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.event.Event
import com.zenbevia.mobile.sdk.core.model.exchange.SalesGroupTree
import com.zenbevia.mobile.sdk.data.event.EventRepository
import com.zenbevia.mobile.sdk.data.exchange.ExchangeRepository
import com.zenbevia.mobile.sdk.data.exchange.SalesGroupRepository
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListingsParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal class LoadExchangeDataUseCase(
    private val eventRepository: EventRepository,
    private val salesGroupRepository: SalesGroupRepository,
    private val exchangeRepository: ExchangeRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(params: ExchangeListingsParams): SdkResult<ExchangeDataResult> =
        withContext(ioDispatcher) {
            coroutineScope {
                val eventDeferred = async { eventRepository.getEventDetail(params.eventId) }
                // The tree request starts only when loadSalesGroups is set; otherwise the deferred
                // is null, and awaiting it later gives null.
                val salesGroupTreeDeferred = if (params.config.loadSalesGroups) {
                    async { salesGroupRepository.getSalesGroupTree(params.eventId, params.marketplaceId) }
                } else {
                    null
                }

                val eventResult = eventDeferred.await()
                val salesGroupTreeResult = salesGroupTreeDeferred?.await()

                // A failed event ends the whole load right away, so categories are never requested
                // and maxQuantity is never computed.
                val event = when (eventResult) {
                    is SdkResult.Success -> eventResult.data
                    is SdkResult.Error -> return@coroutineScope SdkResult.error(eventResult.error)
                }

                // Both a failed tree request and a skipped one give a null tree, so the tree is
                // optional and never fails the result.
                val salesGroupTree = when (salesGroupTreeResult) {
                    is SdkResult.Success -> salesGroupTreeResult.data
                    is SdkResult.Error, null -> null
                }

                // This runs after both awaits, so it is not concurrent with the first two
                // requests.
                val exchangeCategoriesResult = exchangeRepository.getExchangeCategories(
                    eventId = params.eventId,
                    marketplaceId = params.marketplaceId,
                    productQuantity = params.initialQuantity,
                )

                when (exchangeCategoriesResult) {
                    is SdkResult.Success -> {
                        // Keyed by id; if two categories share an id, the later one replaces the
                        // earlier one.
                        val categoriesMap = exchangeCategoriesResult.data.associateBy { it.id }
                        val maxQuantity = calculateMaxQuantity(event, params.marketplaceId)

                        SdkResult.success(
                            ExchangeDataResult(
                                event = event,
                                salesGroupTree = salesGroupTree,
                                exchangeCategories = categoriesMap,
                                maxQuantity = maxQuantity,
                            ),
                        )
                    }

                    is SdkResult.Error -> SdkResult.error(exchangeCategoriesResult.error)
                }
            }
        }

    private fun collectAllCategoryIds(tree: SalesGroupTree): List<Long> {
        val ids = mutableListOf<Long>()
        ids.addAll(tree.categoryIds)
        tree.children.forEach { child ->
            ids.addAll(collectAllCategoryIds(child))
        }
        return ids.distinct()
    }

    private fun calculateMaxQuantity(event: Event, marketplaceId: String): Int {
        val marketplace = event.marketplaceList.find { it.id == marketplaceId }
        // With no marketplace matching marketplaceId, the limit falls back to DEFAULT_MAX_QUANTITY
        // and the remaining count falls back to that limit.
        val limit = marketplace?.limit ?: DEFAULT_MAX_QUANTITY
        val remaining = marketplace?.userTicketLimitRemaining ?: limit
        // The result is never below 1: with limit 10 and remaining 0, minOf gives 0, which is
        // raised to 1; with limit 10 and remaining 4, the result is 4.
        return minOf(limit, remaining).coerceAtLeast(1)
    }

    companion object {
        private const val DEFAULT_MAX_QUANTITY = 10
    }
}
