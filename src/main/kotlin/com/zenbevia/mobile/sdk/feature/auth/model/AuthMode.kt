package com.zenbevia.mobile.sdk.feature.auth.model

/**
 * What the sign-in screen is opened for.
 */
sealed interface AuthMode {
    /** Sign an existing user in. */
    data class Login(val params: AuthParams) : AuthMode
}

/**
 * @property email Email to fill in for the user, if the host knows it
 */
data class AuthParams(val email: String = "")
