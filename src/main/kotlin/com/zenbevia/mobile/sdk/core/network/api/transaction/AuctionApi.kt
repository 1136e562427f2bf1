/*
 * Calls the auction endpoints of an offer group. getChances sends no token, while placeBid sends
 * the caller's token and posts a PlaceBidRequest as its body. A bid answers with the OfferResponse
 * shape from the offer group package, so both APIs decode offers the same way. ChancesResponse
 * maps to AuctionChances, and that mapping nests the thresholds.
 */
package com.zenbevia.mobile.sdk.core.network.api.transaction

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.offer.AuctionChances
import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel
import com.zenbevia.mobile.sdk.core.model.offer.ChanceThresholds
import com.zenbevia.mobile.sdk.core.model.offer.Demand
import com.zenbevia.mobile.sdk.core.network.api.offergroup.OfferResponse
import com.zenbevia.mobile.sdk.core.network.apiCall
import io.ktor.client.HttpClient
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.serialization.Serializable

/**
 * Auction endpoints: the live chances of an offer group, and placing a bid in it.
 */
class AuctionApi(private val client: HttpClient) {
    suspend fun getChances(offerGroupId: String): SdkResult<ChancesResponse> =
        client.apiCall {
            method = HttpMethod.Get
            url("offer-groups/$offerGroupId/chances")
        }

    /**
     * The token is required here, unlike getChances.
     */
    suspend fun placeBid(offerGroupId: String, request: PlaceBidRequest, token: String): SdkResult<OfferResponse> =
        client.apiCall(token) {
            method = HttpMethod.Post
            url("offer-groups/$offerGroupId/bids")
            // Hands the request object to the client, which serializes it; this is why
            // PlaceBidRequest is @Serializable.
            setBody(request)
        }
}

/**
 * No field has a default, so every caller supplies all four values; chancesToken may be null.
 */
@Serializable
data class PlaceBidRequest(
    val amount: Double,
    val quantity: Int,
    val chancesToken: String?,
    val currency: String,
)

/**
 * thresholds and token have no defaults, so an answer without either fails to decode; the other
 * fields fall back to null.
 */
@Serializable
data class ChancesResponse(
    val currentChance: String? = null,
    val averageOfferPrice: Double? = null,
    val thresholds: ThresholdsResponse,
    val token: String,
    val demand: String? = null,
) {
    /**
     * Passes the thresholds by position in the order poor, low, good, great, and all four are
     * Double?, so swapping two would compile and mix up the levels. demand is mapped only when it
     * is present, so a null stays null.
     */
    fun toDomain(): AuctionChances = AuctionChances(
        currentChance = ChanceLevel.fromString(currentChance),
        averageOfferPrice = averageOfferPrice,
        chanceThresholds = ChanceThresholds(thresholds.poor, thresholds.low, thresholds.good, thresholds.great),
        token = token,
        demand = demand?.let(Demand::fromString),
    )
}

/**
 * Each level may be missing from the JSON and is then null.
 */
@Serializable
data class ThresholdsResponse(
    val poor: Double? = null,
    val low: Double? = null,
    val good: Double? = null,
    val great: Double? = null,
)
