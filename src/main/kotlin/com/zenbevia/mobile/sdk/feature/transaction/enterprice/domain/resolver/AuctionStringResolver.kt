package com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.resolver

/**
 * String source for the Auction pricing screen.
 */
interface AuctionStringResolver {
    /**
     * Implementations supply the localized text for each label shown on the auction pricing
     * screen.
     */
    fun title(): String
    fun subtitle(): String
    fun demandHigh(): String
    fun demandExceedsSupply(): String
    fun minAskLabel(): String
    fun minOfferLabel(): String
    fun avgOfferLabel(): String
}
