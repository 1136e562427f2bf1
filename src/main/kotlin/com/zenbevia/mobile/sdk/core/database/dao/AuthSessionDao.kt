package com.zenbevia.mobile.sdk.core.database.dao

import com.zenbevia.mobile.sdk.core.database.entity.AuthSessionEntity
import kotlinx.coroutines.flow.Flow

/**
 * Access to the single stored auth session.
 */
interface AuthSessionDao {
    /**
     * Replaces the stored session, if any, with this one.
     */
    suspend fun upsert(session: AuthSessionEntity)

    /**
     * Null when no session is stored.
     */
    suspend fun getCurrentSession(): AuthSessionEntity?

    /**
     * Emits the current session now and again after every write; null when none is stored.
     */
    fun observeCurrentSession(): Flow<AuthSessionEntity?>

    /**
     * Observers of the session receive null afterwards.
     */
    suspend fun clearSession()
}
