/*
 * Carries what a bid checkout needs: quantity and token price, plus an optional message and terms.
 */
package com.zenbevia.mobile.sdk.core.model.exchange

import com.zenbevia.mobile.sdk.core.model.checkout.CheckoutTermsData
import com.zenbevia.mobile.sdk.core.model.price.TokenPrice

data class BidCheckoutData(
    val quantity: Int,
    val tokenPrice: TokenPrice,
    val message: String?,
    val terms: CheckoutTermsData?
)
