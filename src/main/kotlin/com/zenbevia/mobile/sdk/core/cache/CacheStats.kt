package com.zenbevia.mobile.sdk.core.cache

/**
 * Cache statistics.
 */
data class CacheStats(
    val totalEntries: Int,
    val validEntries: Int,
    val maxSize: Int,
    val ttlMs: Long
)
