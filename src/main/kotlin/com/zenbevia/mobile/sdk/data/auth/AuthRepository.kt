package com.zenbevia.mobile.sdk.data.auth

import kotlinx.coroutines.flow.Flow

/**
 * Auth token store backed by the auth session DAO.
 * The app authenticates the user itself and passes the token to the SDK.
 */
public interface AuthRepository {

  /**
   * Saves or updates the authentication session.
   *
   * @param email User's email address
   * @param firstName User's first name
   * @param lastName User's last name
   * @param authToken Access token from the app's authentication
   */
  public suspend fun saveAuth(
    email: String,
    firstName: String?,
    lastName: String?,
    authToken: String
  )

  /**
   * Gets the current authentication token.
   *
   * @return The auth token, or null if no session exists
   */
  public suspend fun getAuthToken(): String?

  /**
   * Observes the authentication token as a Flow.
   *
   * @return Flow emitting the current auth token, or null if no session exists
   */
  public fun observeAuthToken(): Flow<String?>

  /**
   * Checks if an authentication session exists.
   *
   * @return true if a session exists, false otherwise
   */
  public suspend fun isAuthenticated(): Boolean

  /**
   * Observes authentication state as a Flow.
   *
   * @return Flow emitting true if authenticated, false otherwise
   */
  public fun observeIsAuthenticated(): Flow<Boolean>

  /**
   * Clears the authentication session.
   */
  public suspend fun clearAuth()
}
