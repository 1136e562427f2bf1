/*
 * Registers a named in-memory event cache and an EventRepository singleton wired to it.
 */
package com.zenbevia.mobile.sdk.data.event.di

import com.zenbevia.mobile.sdk.core.cache.Cache
import com.zenbevia.mobile.sdk.core.cache.MemoryCache
import com.zenbevia.mobile.sdk.core.model.event.Event
import com.zenbevia.mobile.sdk.core.network.api.common.EventApi
import com.zenbevia.mobile.sdk.data.auth.AuthRepository
import com.zenbevia.mobile.sdk.data.event.EventRepository
import com.zenbevia.mobile.sdk.data.event.EventRepositoryImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module

val eventDataModule = module {
    single<Cache<String, Event>>(named("eventCache")) {
        // ttlMs 60_000 read as milliseconds is one minute.
        MemoryCache(ttlMs = 60_000)
    }
    // The plain get() calls resolve EventApi and AuthRepository by type; the cache needs its
    // qualifier.
    single<EventRepository> { EventRepositoryImpl(get(), get(), get(named("eventCache"))) }
}
