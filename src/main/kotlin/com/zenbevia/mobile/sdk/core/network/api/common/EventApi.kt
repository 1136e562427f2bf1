package com.zenbevia.mobile.sdk.core.network.api.common

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.network.apiCall
import io.ktor.client.HttpClient
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

/**
 * Event endpoints. The user variant adds what the backend knows of the signed-in user, such as
 * the tickets they may still bid for.
 */
class EventApi(private val client: HttpClient) {
    /**
     * The public variant, sent without a token.
     */
    suspend fun getEventDetail(eventId: String): SdkResult<EventResponse> =
        client.apiCall {
            method = HttpMethod.Get
            url("events/$eventId")
        }

    /**
     * The same response type as the public call; only the path and the required bearer token
     * differ.
     */
    suspend fun getUserEventDetail(eventId: String, token: String): SdkResult<EventResponse> =
        client.apiCall(token) {
            method = HttpMethod.Get
            url("user/events/$eventId")
        }
}
