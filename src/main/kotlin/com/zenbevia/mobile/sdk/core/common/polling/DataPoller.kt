package com.zenbevia.mobile.sdk.core.common.polling

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Fetches data at a fixed interval. After each failed fetch the wait doubles, up to
 * [maxBackoffMultiplier] times [intervalMs]; the first success brings it back to [intervalMs].
 *
 * @param P Parameters handed to every fetch
 * @param T Data the poll emits; failures are not emitted
 */
abstract class DataPoller<P, T>(
    private val dispatcher: CoroutineDispatcher,
    private val intervalMs: Long,
    private val maxBackoffMultiplier: Int,
) {
    /**
     * An Error result only lengthens the wait; a thrown exception ends the flow.
     */
    abstract suspend fun fetchData(params: P): SdkResult<T>

    /**
     * Waits one interval, fetches, emits successes, and repeats until the collector stops.
     */
    fun poll(params: P): Flow<T> = flow {
        var multiplier = 1
        // Only cancellation stops this loop, at delay or inside fetchData; flowOn runs both on the
        // given dispatcher.
        while (true) {
            // The first fetch waits a full interval. With 1000 ms and a maximum of 8, the waits
            // after repeated errors run 1000, 2000, 4000, 8000, 8000.
            delay(intervalMs * multiplier)
            when (val result = fetchData(params)) {
                is SdkResult.Success -> {
                    multiplier = 1
                    emit(result.data)
                }
                is SdkResult.Error -> multiplier = (multiplier * 2).coerceAtMost(maxBackoffMultiplier)
            }
        }
    }.flowOn(dispatcher)
}
