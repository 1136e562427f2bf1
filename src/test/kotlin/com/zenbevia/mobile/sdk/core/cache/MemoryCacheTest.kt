/*
 * Tests MemoryCache eviction and expiry, using an injected clock the test moves by hand, and the
 * no-op cache from Cache.none.
 */
package com.zenbevia.mobile.sdk.core.cache

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MemoryCacheTest {
    @Test
    fun `evicts the oldest entries past maxSize and reports stats`() = runBlocking {
        var now = 0L
        // The clock lambda reads the local now, so assigning now moves time for the cache without
        // any real delay.
        val cache = MemoryCache<String, Int>(maxSize = 2, ttlMs = 100, clock = { now })
        cache.put("a", 1)
        now = 10
        cache.put("b", 2)
        now = 20
        // Putting "a" again at 20 makes it newer than "b" from 10, so "b" becomes the oldest
        // entry.
        cache.put("a", 3)
        now = 30
        // A third distinct key exceeds maxSize 2, so the oldest entry, "b", is evicted, while "a"
        // keeps its newer value 3.
        cache.put("c", 4)

        assertNull(cache.get("b"))
        assertEquals(3, cache.get("a"))
        now = 125
        // At 125 with ttlMs 100, "a" from 20 is 105 old and stale, while "c" from 30 is 95 old and
        // valid. That gives two entries held, one of them valid.
        assertEquals(CacheStats(totalEntries = 2, validEntries = 1, maxSize = 2, ttlMs = 100), cache.stats())
    }

    @Test
    fun `none never keeps a value`() = runBlocking {
        // The none cache stores nothing, so a get right after a put returns null and every key
        // reports stale.
        val cache = Cache.none<String, Int>()
        cache.put("a", 1)
        assertNull(cache.get("a"))
        assertEquals(true, cache.isStale("a"))
    }
}
