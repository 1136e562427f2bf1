/*
 * Implements AuthRepository by handing every operation to AuthSessionDao, reducing the stored
 * session to a token or a boolean, both for one-shot suspend reads and for mapped Flows.
 */
package com.zenbevia.mobile.sdk.data.auth

import com.zenbevia.mobile.sdk.core.database.dao.AuthSessionDao
import com.zenbevia.mobile.sdk.core.database.entity.AuthSessionEntity
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

public class AuthRepositoryImpl(
  private val authSessionDao: AuthSessionDao
) : AuthRepository {

  override suspend fun saveAuth(
    email: String,
    firstName: String?,
    lastName: String?,
    authToken: String
  ) {
    // Stamps the session with the current system time, so each save, even with an unchanged token,
    // sets a fresh authenticatedAt.
    val session = AuthSessionEntity(
      email = email,
      firstName = firstName,
      lastName = lastName,
      authToken = authToken,
      authenticatedAt = Clock.System.now()
    )
    authSessionDao.upsert(session)
  }

  override suspend fun getAuthToken(): String? = authSessionDao.getCurrentSession()?.authToken

  override fun observeAuthToken(): Flow<String?> = authSessionDao.observeCurrentSession()
    .map { it?.authToken }

  /**
   * Authenticated only means a session exists; the token's content and age are not checked.
   */
  override suspend fun isAuthenticated(): Boolean = authSessionDao.getCurrentSession() != null

  override fun observeIsAuthenticated(): Flow<Boolean> = authSessionDao.observeCurrentSession()
    .map { it != null }

  override suspend fun clearAuth() {
    authSessionDao.clearSession()
  }
}
