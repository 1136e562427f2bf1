package com.zenbevia.mobile.sdk.core.cache

/**
 * Cache statistics.
 */
data class CacheStats(
    val size: Int,
    val validSize: Int,
    val maxSize: Int,
    val ttlMs: Long
)
