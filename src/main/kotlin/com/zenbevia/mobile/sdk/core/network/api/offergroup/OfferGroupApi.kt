package com.zenbevia.mobile.sdk.core.network.api.offergroup

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.network.apiCall
import io.ktor.client.HttpClient
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

/**
 * Offer group endpoint. With a token the answer carries the user's active offer, if any.
 */
class OfferGroupApi(private val client: HttpClient) {
    /**
     * token may be null, in which case the request goes out without an Authorization header.
     */
    suspend fun getOfferGroup(offerGroupId: String, token: String?): SdkResult<OfferGroupResponse> =
        client.apiCall(token) {
            method = HttpMethod.Get
            url("offer-groups/$offerGroupId")
        }
}
