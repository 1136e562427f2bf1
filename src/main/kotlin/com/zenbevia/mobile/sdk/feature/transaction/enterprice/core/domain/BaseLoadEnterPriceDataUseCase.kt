/*
 * Base for enter-price loaders. invoke runs on the injected dispatcher, starts both fetches and
 * calls the subclass's buildInitialData only once both have succeeded.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.domain

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.event.Event
import com.zenbevia.mobile.sdk.core.model.offer.OfferGroup
import com.zenbevia.mobile.sdk.data.event.EventRepository
import com.zenbevia.mobile.sdk.data.offergroup.OfferGroupRepository
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.EnterPriceParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Loads what every enter-price screen needs, the event and the offer group (side by side), then
 * lets the offering type add its own data in [buildInitialData]. Either failure ends the load.
 */
internal abstract class BaseLoadEnterPriceDataUseCase<P : EnterPriceParams, D>(
    private val eventRepository: EventRepository,
    private val offerGroupRepository: OfferGroupRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(params: P): SdkResult<D> = withContext(ioDispatcher) {
        // coroutineScope ties both requests to this call: it returns only after both finish, and
        // an exception in either one cancels the other.
        coroutineScope {
            val event = async { eventRepository.getEventDetail(params.eventId) }
            val offerGroup = async { offerGroupRepository.getOfferGroup(params.offerGroupId) }
            // The event is checked first, so when both fail the event's error is returned. Even
            // then, the call still waits for the offer group request to finish.
            when (val eventResult = event.await()) {
                is SdkResult.Error -> eventResult
                is SdkResult.Success -> when (val groupResult = offerGroup.await()) {
                    is SdkResult.Error -> groupResult
                    is SdkResult.Success -> buildInitialData(params, eventResult.data, groupResult.data)
                }
            }
        }
    }

    /**
     * Also runs on the injected dispatcher, because it is called inside the withContext block.
     */
    protected abstract suspend fun buildInitialData(params: P, event: Event, offerGroup: OfferGroup): SdkResult<D>
}
