package com.zenbevia.mobile.sdk.data

import com.zenbevia.mobile.sdk.TestBackend
import com.zenbevia.mobile.sdk.core.cache.MemoryCache
import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.database.YoopSdkDatabase
import com.zenbevia.mobile.sdk.core.model.event.Event
import com.zenbevia.mobile.sdk.core.network.api.auth.AuthApi
import com.zenbevia.mobile.sdk.data.auth.AuthRepository
import com.zenbevia.mobile.sdk.data.auth.AuthRepositoryImpl
import com.zenbevia.mobile.sdk.data.event.EventRepository
import com.zenbevia.mobile.sdk.data.event.EventRepositoryImpl
import com.zenbevia.mobile.sdk.data.transaction.AuctionRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DataLayerTest {
    private val backend = TestBackend()
    private val authRepository = backend.koin.get<AuthRepository>()
    private val eventRepository = backend.koin.get<EventRepository>()

    @After
    fun tearDown() = backend.close()

    @Test
    fun `session persists in the database file, is observed and cleared`() = runBlocking {
        // The database is new, so no token is stored before signing in.
        assertNull(authRepository.observeAuthToken().first())
        backend.signIn()
        val token = authRepository.observeAuthToken().first()!!
        assertTrue(authRepository.observeIsAuthenticated().first())

        // A second database opened on the same file, read through a directly built repository that
        // bypasses Koin, shows the token reached the file and not just memory.
        val reopened = AuthRepositoryImpl(YoopSdkDatabase(backend.databaseFile.path).authSessionDao())
        assertEquals(token, reopened.getAuthToken())

        authRepository.clearAuth()
        assertFalse(authRepository.isAuthenticated())
        assertNull(authRepository.observeAuthToken().first())
    }

    @Test
    fun `event details are fetched with the user's token when signed in`() = runBlocking {
        // Extracts the remaining ticket limit from the first marketplace. The cast makes a failed
        // fetch throw instead of returning null.
        fun SdkResult<Event>.remaining() = (this as SdkResult.Success).data.marketplaceList.first().userTicketLimitRemaining
        assertNull(eventRepository.getEventDetail("evt-1").remaining())

        backend.signIn()
        val auctions = backend.koin.get<AuctionRepository>()
        // placeBid needs the token that getChances returns for the same offer group.
        val token = (auctions.getChances("og-floor") as SdkResult.Success).data.token
        auctions.placeBid("og-floor", 80.0, 2, token, "USD")
        // The first fetch above cached evt-1. Dropping every key forces the next fetch to go to
        // the server with the new token.
        eventRepository.invalidateCache(null)
        assertEquals(4, eventRepository.getEventDetail("evt-1").remaining())
    }

    @Test
    fun `cached event is served without a request until the TTL passes`() = runBlocking {
        var now = 0L
        val cache = MemoryCache<String, Event>(ttlMs = 1_000, clock = { now })
        val repository = EventRepositoryImpl(backend.koin.get(), authRepository, cache)
        assertTrue(repository.getEventDetail("evt-1") is SdkResult.Success)
        // With the server stopped, any further success can only come from the cache.
        backend.server.stop()

        // At exactly 1000 ms the entry is still fresh, because the TTL bound is inclusive. At 1001
        // it has expired, the request fails, and an Error comes back.
        now = 1_000
        assertTrue(repository.getEventDetail("evt-1") is SdkResult.Success)
        now = 1_001
        assertTrue(repository.getEventDetail("evt-1") is SdkResult.Error)
    }

    @Test
    fun `invalidateCache drops one key or every key`() = runBlocking {
        val cache = MemoryCache<String, Event>()
        val repository = EventRepositoryImpl(backend.koin.get(), authRepository, cache)
        repository.getEventDetail("evt-1")
        // The second fetch is served from the cache, and its event is also stored under "other" so
        // there are two keys to invalidate.
        cache.put("other", (repository.getEventDetail("evt-1") as SdkResult.Success).data)

        // A key drops only that entry, while null drops every entry.
        repository.invalidateCache("evt-1")
        assertNull(cache.get("evt-1"))
        assertTrue(cache.get("other") != null)
        repository.invalidateCache(null)
        assertNull(cache.get("other"))
    }

    @Test
    fun `an error from the server reaches the caller with its message`() = runBlocking {
        val result = eventRepository.getEventDetail("missing")
        // The server's message is passed to the caller unchanged.
        assertEquals("Event missing not found", (result as SdkResult.Error).error.message)

        val refused = backend.koin.get<AuthApi>().login("fan@example.com", "wrong")
        // A wrong password surfaces the HTTP status 401 in the error.
        assertEquals(401, (refused as SdkResult.Error).error.statusCode)
    }
}
