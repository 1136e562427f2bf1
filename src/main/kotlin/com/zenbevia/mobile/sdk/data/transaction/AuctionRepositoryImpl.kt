package com.zenbevia.mobile.sdk.data.transaction

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.offer.AuctionChances
import com.zenbevia.mobile.sdk.core.model.offer.Offer
import com.zenbevia.mobile.sdk.core.network.api.transaction.AuctionApi
import com.zenbevia.mobile.sdk.core.network.api.transaction.PlaceBidRequest
import com.zenbevia.mobile.sdk.core.network.map
import com.zenbevia.mobile.sdk.data.auth.AuthRepository

internal class AuctionRepositoryImpl(
    private val auctionApi: AuctionApi,
    private val authRepository: AuthRepository,
) : AuctionRepository {
    /**
     * No auth token is sent here, so chances can be loaded before the user signs in.
     */
    override suspend fun getChances(offerGroupId: String): SdkResult<AuctionChances> =
        auctionApi.getChances(offerGroupId).map { it.toDomain() }

    override suspend fun placeBid(
        offerGroupId: String,
        amount: Double,
        quantity: Int,
        chancesToken: String?,
        currency: String,
    ): SdkResult<Offer> {
        // A null token ends the call here with an error result, so no request goes out without a
        // session.
        val token = authRepository.getAuthToken() ?: return SdkResult.error("Sign in to place a bid")
        // The request body holds only the bid fields; the offer group id and the token travel as
        // separate arguments.
        val request = PlaceBidRequest(amount, quantity, chancesToken, currency)
        return auctionApi.placeBid(offerGroupId, request, token).map { it.toDomain() }
    }
}
