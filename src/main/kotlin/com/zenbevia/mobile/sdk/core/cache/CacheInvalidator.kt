package com.zenbevia.mobile.sdk.core.cache

/**
 * Interface for cache invalidation operations.
 */
interface CacheInvalidator {
    /**
     * Invalidate cache entries.
     * 
     * @param key Optional specific key to invalidate.
     */
    suspend fun invalidateCache(key: String? = null)
}
