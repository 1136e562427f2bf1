/*
 * Checks a user-entered price against auction chances and an offer group, either of which may be
 * null, by wrapping both in an AuctionValidationContext.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain

import com.zenbevia.mobile.sdk.core.model.offer.AuctionChances
import com.zenbevia.mobile.sdk.core.model.offer.OfferGroup

internal class ValidatePriceInputUseCase {
    /**
     * Each use case instance builds one validator and reuses it on every call.
     */
    private val validator = AuctionPriceValidator()
    operator fun invoke(
        price: Double,
        chances: AuctionChances?,
        offerGroup: OfferGroup?,
    ): AuctionPriceValidationResult = validator.validate(price, AuctionValidationContext(chances, offerGroup))
}
