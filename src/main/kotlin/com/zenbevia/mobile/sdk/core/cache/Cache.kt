package com.zenbevia.mobile.sdk.core.cache

/**
 * Cache interface for YOOP SDK.
 * 
 * Usage:
 * ```kotlin
 * val cache: Cache<String, Product> = MemoryCache()
 * cache.put("id-123", product)
 * val cached = cache.get("id-123")
 * ```
 * 
 * @param K Key type (usually String)
 * @param V Value type
 */
interface Cache<K, V> {
    /**
     * Retrieve a value from the cache.
     * 
     * @param key The cache key
     * @return The cached value, or null if not found or expired
     */
    suspend fun get(key: K): V?

    /**
     * Retrieve all cached values.
     * 
     * @return List of all valid cached values
     */
    suspend fun getAll(): List<V>?

    /**
     * Retrieve cached values matching a predicate.
     * 
     * @param predicate Function to filter values
     * @return List of matching values from cache
     */
    suspend fun getBy(predicate: (V) -> Boolean): List<V>?

    /**
     * Store a value in the cache.
     * 
     * @param key The cache key
     * @param value The value to cache
     */
    suspend fun put(key: K, value: V)

    /**
     * Store multiple values in the cache.
     * 
     * @param values Values to cache
     * @param keySelector Function that gives the cache key for each value
     */
    suspend fun putAll(values: List<V>, keySelector: (V) -> K)

    /**
     * Remove a value from the cache.
     * 
     * @param key The cache key to remove
     */
    suspend fun remove(key: K)

    /**
     * Clear all cached values.
     */
    suspend fun clear()

    /**
     * Check if a key is missing or expired.
     * 
     * @param key The cache key
     * @return True if the key has no valid entry
     */
    suspend fun isStale(key: K): Boolean

    /**
     * none() builds a new NoOpCache on each call, so it fits as a default where caching is turned
     * off. Every read then misses, isStale is always true, and callers fall through to their
     * source on each call. Pass it where a Cache is required but nothing should be kept or served
     * back.
     */
    companion object {
        /**
         * Create a no-op cache that doesn't actually cache.
         */
        fun <K, V> none(): Cache<K, V> = NoOpCache()
    }
}
