/*
 * Loads an offer group and converts it to the domain model. The auth token is read again on every
 * call and passed to the API as it is, which may be null when nobody is signed in.
 */
package com.zenbevia.mobile.sdk.data.offergroup

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.offer.OfferGroup
import com.zenbevia.mobile.sdk.core.network.api.offergroup.OfferGroupApi
import com.zenbevia.mobile.sdk.core.network.map
import com.zenbevia.mobile.sdk.data.auth.AuthRepository

internal class OfferGroupRepositoryImpl(
    private val offerGroupApi: OfferGroupApi,
    private val authRepository: AuthRepository,
) : OfferGroupRepository {
    // Not cached: the active offer changes as soon as the user bids.
    override suspend fun getOfferGroup(offerGroupId: String): SdkResult<OfferGroup> =
        offerGroupApi.getOfferGroup(offerGroupId, authRepository.getAuthToken()).map { it.toDomain() }
}
