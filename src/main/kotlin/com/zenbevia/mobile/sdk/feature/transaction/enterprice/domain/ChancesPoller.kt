package com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain

import com.zenbevia.mobile.sdk.core.common.polling.DataPoller
import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.offer.AuctionChances
import com.zenbevia.mobile.sdk.data.transaction.AuctionRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Polls auction chances for the given id through [DataPoller].
 */
internal class ChancesPoller(
    private val auctionRepository: AuctionRepository,
    ioDispatcher: CoroutineDispatcher,
    intervalMs: Long = 10_000L,  // Base polling interval (default 10s)
    maxBackoffMultiplier: Int = 8,  // Maximum backoff multiplier applied to intervalMs
) : DataPoller<String, AuctionChances>(ioDispatcher, intervalMs, maxBackoffMultiplier) {

    /**
     * The params string is the id handed to getChances. Interval and backoff come from DataPoller,
     * which gets the 10 s base and multiplier cap of 8.
     */
    override suspend fun fetchData(params: String): SdkResult<AuctionChances> {
        // The repository result is returned unchanged, so failures reach DataPoller as SdkResult
        // values.
        return auctionRepository.getChances(params)
    }
}
