/*
 * Declares event-detail lookup, with cache invalidation inherited from CacheInvalidator.
 */
package com.zenbevia.mobile.sdk.data.event

import com.zenbevia.mobile.sdk.core.cache.CacheInvalidator
import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.event.Event

internal interface EventRepository : CacheInvalidator {
    suspend fun getEventDetail(eventId: String): SdkResult<Event>
}
