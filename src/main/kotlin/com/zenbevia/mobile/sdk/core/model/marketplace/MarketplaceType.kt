package com.zenbevia.mobile.sdk.core.model.marketplace

/**
 * Defines the type of Marketplace, which determines how the marketplace operates.
 */
enum class MarketplaceType {
    /**
     * Draw marketplace.
     */
    DRAW,

    /**
     * Auction marketplace.
     */
    AUCTION,

    /**
     * Purchase marketplace.
     */
    PURCHASE,

    /**
     * Promoter marketplace.
     */
    PROMOTER,

    /**
     * Client guest marketplace.
     */
    CLIENT_GUEST,

    /**
     * Resale marketplace.
     */
    SECONDARY_EXCHANGE;

    /**
     * Returns true if this marketplace type is [AUCTION].
     */
    fun isAuction(): Boolean = this == AUCTION

    /**
     * Returns true if this marketplace type is [DRAW].
     */
    fun isDraw(): Boolean = this == DRAW

    /**
     * Returns true if this marketplace type is [PURCHASE].
     */
    fun isPurchase(): Boolean = this == PURCHASE

    /**
     * Returns true if this marketplace type is [SECONDARY_EXCHANGE].
     */
    fun isResale(): Boolean = this == SECONDARY_EXCHANGE

    /**
     * The mapping is written out instead of using valueOf, which throws on unknown names. A new
     * constant must be added here by hand, or it will never be parsed.
     */
    companion object {
        /**
         * Creates a [MarketplaceType] from a string value.
         * Returns null if the value is null or unknown.
         */
        fun fromString(value: String?): MarketplaceType? {
            // Matching ignores case. An unknown type string gives null rather than an exception,
            // and every isX check on Marketplace then returns false.
            return when (value?.uppercase()) {
                "PURCHASE" -> PURCHASE
                "SECONDARY_EXCHANGE" -> SECONDARY_EXCHANGE
                "PROMOTER" -> PROMOTER
                "DRAW" -> DRAW
                "AUCTION" -> AUCTION
                "CLIENT_GUEST" -> CLIENT_GUEST
                else -> null
            }
        }
    }
}
