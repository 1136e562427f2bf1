package com.zenbevia.mobile.sdk.data.offergroup

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.offer.OfferGroup

/**
 * Offer groups, with the signed-in user's active offer when there is a session.
 */
internal interface OfferGroupRepository {
    /**
     * Also called without a session; the token is then absent.
     */
    suspend fun getOfferGroup(offerGroupId: String): SdkResult<OfferGroup>
}
