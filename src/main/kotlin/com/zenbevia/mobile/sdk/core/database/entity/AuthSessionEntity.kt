package com.zenbevia.mobile.sdk.core.database.entity

import kotlin.time.Instant

/**
 * The signed-in user's session. The database keeps at most one row of it.
 */
data class AuthSessionEntity(
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val authToken: String,
    val authenticatedAt: Instant,
)
