/*
 * Builds the initial data for the auction enter-price flow. The base use case gets the event and
 * offer-group repositories and the IO dispatcher. This class adds auction chances from
 * AuctionRepository to the event and offer group that its hook receives.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.event.Event
import com.zenbevia.mobile.sdk.core.model.offer.AuctionChances
import com.zenbevia.mobile.sdk.core.model.offer.OfferGroup
import com.zenbevia.mobile.sdk.data.event.EventRepository
import com.zenbevia.mobile.sdk.data.offergroup.OfferGroupRepository
import com.zenbevia.mobile.sdk.data.transaction.AuctionRepository
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.domain.BaseLoadEnterPriceDataUseCase
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceParams
import kotlinx.coroutines.CoroutineDispatcher

internal class LoadInitialDataUseCase(
    eventRepository: EventRepository,
    offerGroupRepository: OfferGroupRepository,
    private val auctionRepository: AuctionRepository,
    ioDispatcher: CoroutineDispatcher,
) : BaseLoadEnterPriceDataUseCase<AuctionEnterPriceParams, InitialData>(
    eventRepository = eventRepository,
    offerGroupRepository = offerGroupRepository,
    ioDispatcher = ioDispatcher,
) {
    /**
     * Hook of the base use case: it asks AuctionRepository for chances keyed by
     * params.offerGroupId and keeps them only when the result is SdkResult.Success.
     */
    override suspend fun buildInitialData(
        params: AuctionEnterPriceParams,
        event: Event,
        offerGroup: OfferGroup,
    ): SdkResult<InitialData> {
        // A failed chances lookup is not fatal; the data is then built without chances.
        val chances: AuctionChances? = (auctionRepository.getChances(params.offerGroupId) as? SdkResult.Success)?.data
        // Always returns success, even when chances is null, so callers must handle InitialData
        // without chances.
        return SdkResult.success(InitialData(event, offerGroup, chances))
    }
}
