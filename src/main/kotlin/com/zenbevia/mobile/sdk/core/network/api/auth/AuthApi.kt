/*
 * Posts the email and password as JSON to auth/login and returns the decoded token and user
 * fields, or the error that apiCall builds.
 */
package com.zenbevia.mobile.sdk.core.network.api.auth

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.network.apiCall
import io.ktor.client.HttpClient
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.serialization.Serializable

/**
 * Sign-in endpoint: credentials in, an access token and the user's name out.
 */
class AuthApi(private val client: HttpClient) {
    /**
     * Sends no token, since signing in is what produces one.
     */
    suspend fun login(email: String, password: String): SdkResult<LoginResponse> =
        client.apiCall {
            method = HttpMethod.Post
            url("auth/login")
            setBody(LoginRequest(email, password))
        }
}

@Serializable
data class LoginRequest(val email: String, val password: String)

/**
 * firstName and lastName default to null, so an answer that lacks them still decodes.
 */
@Serializable
data class LoginResponse(
    val token: String,
    val email: String,
    val firstName: String? = null,
    val lastName: String? = null,
)
