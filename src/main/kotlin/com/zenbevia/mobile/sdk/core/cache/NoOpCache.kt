/*
 * Implements Cache by discarding every write, so each read finds nothing and list reads return
 * empty lists rather than null.
 */
package com.zenbevia.mobile.sdk.core.cache

/**
 * No-op cache implementation that doesn't store anything.
 */
class NoOpCache<K, V> : Cache<K, V> {
    override suspend fun get(key: K): V? = null
    override suspend fun getAll(): List<V> = listOf()
    override suspend fun getBy(predicate: (V) -> Boolean): List<V>? = listOf()
    override suspend fun put(key: K, value: V) {}
    override suspend fun putAll(values: List<V>, keySelector: (V) -> K) {}
    override suspend fun remove(key: K) {}
    override suspend fun clear() {}
    /**
     * Reports every key as stale, consistent with get always returning null.
     */
    override suspend fun isStale(key: K): Boolean = true
}
