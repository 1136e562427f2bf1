/*
 * Serves event details read-through: a cache hit returns at once; otherwise EventApi is called and
 * successes are cached.
 */
package com.zenbevia.mobile.sdk.data.event

import com.zenbevia.mobile.sdk.core.cache.Cache
import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.event.Event
import com.zenbevia.mobile.sdk.core.network.api.common.EventApi
import com.zenbevia.mobile.sdk.data.auth.AuthRepository

internal class EventRepositoryImpl(
    private val eventApi: EventApi,
    private val authRepository: AuthRepository,
    private val eventCache: Cache<String, Event> = Cache.none()
) : EventRepository {
    override suspend fun getEventDetail(eventId: String): SdkResult<Event> {
        // A hit skips both the token lookup and the network call.
        eventCache.get(eventId)?.let { return SdkResult.success(it) }

        val token = authRepository.getAuthToken()
        // A null token selects the anonymous endpoint; either way the entry is keyed by eventId
        // alone.
        val result = if (token == null) eventApi.getEventDetail(eventId) else eventApi.getUserEventDetail(eventId, token)
        return when (result) {
            is SdkResult.Success -> {
                val data = result.data.toDomain()
                eventCache.put(eventId, data)
                SdkResult.Success(data)
            }
            is SdkResult.Error -> result
        }
    }

    override suspend fun invalidateCache(key: String?) {
        // A null key clears every entry.
        if (key != null) eventCache.remove(key) else eventCache.clear()
    }
}
