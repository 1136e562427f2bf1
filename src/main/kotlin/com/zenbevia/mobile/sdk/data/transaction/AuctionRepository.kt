package com.zenbevia.mobile.sdk.data.transaction

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.offer.AuctionChances
import com.zenbevia.mobile.sdk.core.model.offer.Offer

/**
 * Auction data: the live chances of an offer group, and the user's bids.
 */
internal interface AuctionRepository {
    /**
     * Needs no session; chances are fetched without a token.
     */
    suspend fun getChances(offerGroupId: String): SdkResult<AuctionChances>

    /**
     * Places (or replaces) the signed-in user's bid; an error when nobody is signed in.
     */
    suspend fun placeBid(
        offerGroupId: String,
        amount: Double,
        quantity: Int,
        chancesToken: String?,
        currency: String,
    ): SdkResult<Offer>
}
