/*
 * Exchange settings for an event; by default exchange and dynamic pricing are off and both bid
 * options are null.
 */
package com.zenbevia.mobile.sdk.core.model.event

data class ExchangeInfo(
    val exchangeEnabled: Boolean = false,

    val dynamicPricingEnabled: Boolean = false,

    val bidSubmissionWindow: BidSubmissionWindow? = null,

    val bidExpirationOptions: List<BidExpirationOption>? = null
)
