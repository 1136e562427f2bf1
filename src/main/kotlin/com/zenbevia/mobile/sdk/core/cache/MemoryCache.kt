package com.zenbevia.mobile.sdk.core.cache

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * In-memory cache with size-based eviction and TTL support.
 *
 * Features:
 * - Configurable maximum size (oldest entries evicted when exceeded)
 * - Configurable TTL (time-to-live) for entries
 * - Thread-safe operations via Mutex
 * - Automatic expiration checking on get
 *
 * @param K Key type (must be hashable)
 * @param V Value type
 * @param maxSize Maximum number of entries
 * @param ttlMs Time-to-live in milliseconds
 * @param clock Function to get current timestamp
 */
public class MemoryCache<K, V>(
    private val maxSize: Int = DEFAULT_MAX_SIZE,
    private val ttlMs: Long = DEFAULT_TTL_MS,
    private val clock: () -> Long = { currentTimeMillis() }
) : Cache<K, V> {

    /**
     * Cache entry with timestamp for TTL checking
     */
    private data class Entry<V>(
        val value: V,
        val timestamp: Long
    )

    // Insertion-ordered map of cached entries
    private val store = LinkedHashMap<K, Entry<V>>()
    private val mutex = Mutex()

    override suspend fun get(key: K): V? = mutex.withLock {
        val entry = store[key] ?: return null

        /**
         * Expired entries are not removed here. They stay in store and count toward maxSize until
         * evicted or overwritten.
         */
        if (isExpired(entry)) {
            null
        } else {
            entry.value
        }
    }

    override suspend fun getAll(): List<V> = mutex.withLock {
        store.values
            .filter { !isExpired(it) }
            .map { it.value }
    }

    // The predicate runs while the lock is held.
    override suspend fun getBy(predicate: (V) -> Boolean): List<V> = mutex.withLock {
        store.values
            .filter { !isExpired(it) }
            .map { it.value }
            .filter(predicate)
    }

    override suspend fun put(key: K, value: V) = mutex.withLock {
        store[key] = Entry(value, clock())
        evictIfNeeded()
    }

    override suspend fun putAll(values: List<V>, keySelector: (V) -> K) = mutex.withLock {
        val timestamp = clock()
        values.forEach { value ->
            store[keySelector(value)] = Entry(value, timestamp)
        }
        // Eviction runs once after the whole batch. A batch larger than maxSize keeps only maxSize
        // entries, and for duplicate keys the last value wins.
        evictIfNeeded()
    }

    override suspend fun remove(key: K) = mutex.withLock {
        store.remove(key)
        Unit
    }

    override suspend fun clear() = mutex.withLock {
        store.clear()
        Unit
    }

    override suspend fun isStale(key: K): Boolean = mutex.withLock {
        // A missing key counts as stale.
        val entry = store[key] ?: return true
        isExpired(entry)
    }

    /**
     * Check if an entry is expired based on TTL
     */
    private fun isExpired(entry: Entry<*>): Boolean {
        // The comparison is strict, so an entry exactly ttlMs old is still valid. With ttlMs
        // 300000 and a write at 1000, it is valid at 301000 and expired at 301001.
        return clock() - entry.timestamp > ttlMs
    }

    /**
     * Evict oldest entries if maxSize exceeded
     */
    private fun evictIfNeeded() {
        // Re-putting a key keeps its old map position but gets a new timestamp, so eviction sorts
        // by timestamp rather than map order. The sort is stable, so a batch sharing one timestamp
        // loses its earliest-inserted entries first.
        if (store.size > maxSize) {
            val toRemove = store.entries
                .sortedBy { it.value.timestamp }
                .take(store.size - maxSize)

            // toRemove is a separate list, so removing from store here does not modify the
            // collection being iterated.
            toRemove.forEach { store.remove(it.key) }
        }
    }

    /**
     * Get current cache statistics
     */
    suspend fun stats(): CacheStats = mutex.withLock {
        // totalEntries includes expired entries, while validEntries does not.
        CacheStats(
            totalEntries = store.size,
            validEntries = store.values.count { !isExpired(it) },
            maxSize = maxSize,
            ttlMs = ttlMs
        )
    }

    companion object {
        const val DEFAULT_MAX_SIZE = 100
        const val DEFAULT_TTL_MS = 5 * 60 * 1000L // 5 minutes
    }
}
