package com.zenbevia.mobile.sdk.core.model.checkout

import com.zenbevia.mobile.sdk.core.model.offer.OfferGroup

/**
 * Sealed type carrying all data needed to initiate checkout for any marketplace type.
 * Each variant captures the minimal context required to create a checkout session.
 */
sealed interface CheckoutContext {

    /**
     * No variant checks quantity, so zero or a negative value passes straight into subtotal,
     * giving 0.0 or a negative total.
     */
    val offerGroup: OfferGroup
    val quantity: Int
    val eventId: String
    val marketplaceId: String

    /**
     * Per-unit amount of the variant times quantity.
     */
    val subtotal: Double

    /**
     * Derived on every read from offerGroup, so it always matches the group carried by the variant
     * and cannot be set separately.
     */
    val offerGroupId: String get() = offerGroup.id

    /** Primary sale — buy tickets at fixed price. */
    data class Purchase(
        override val offerGroup: OfferGroup,
        override val quantity: Int,
        override val eventId: String,
        override val marketplaceId: String,
        val pricePerUnit: Double,
    ) : CheckoutContext {
        /**
         * Recomputed on each access, so copy() with a new quantity or price updates the subtotal.
         * For example, 25.0 per unit with quantity 3 gives 75.0.
         */
        override val subtotal: Double get() = pricePerUnit * quantity
    }

    /** Secondary market — buy an existing seller listing. */
    data class Resale(
        override val offerGroup: OfferGroup,
        override val quantity: Int,
        override val eventId: String,
        override val marketplaceId: String,
        val listingId: String,
        val listingPrice: Double,
    ) : CheckoutContext {
        override val subtotal: Double get() = listingPrice * quantity
    }

    /** List inventory for sale. */
    data class Sell(
        override val offerGroup: OfferGroup,
        override val quantity: Int,
        override val eventId: String,
        override val marketplaceId: String,
        val inventoryIds: List<String>,
        val askingPrice: Double,
        val payoutMethodId: String,
    ) : CheckoutContext {
        /**
         * For a listing this is the asking total, askingPrice times quantity, and it is not
         * checked against the size of inventoryIds.
         */
        override val subtotal: Double get() = askingPrice * quantity
    }

    /** Lottery — enter a draw. */
    data class Draw(
        override val offerGroup: OfferGroup,
        override val quantity: Int,
        override val eventId: String,
        override val marketplaceId: String,
        val entryFee: Double,
    ) : CheckoutContext {
        override val subtotal: Double get() = entryFee * quantity
    }

    /** Auction — place a bid at auction. */
    data class Auction(
        override val offerGroup: OfferGroup,
        override val quantity: Int,
        override val eventId: String,
        override val marketplaceId: String,
        val bidAmount: Double,
    ) : CheckoutContext {
        override val subtotal: Double get() = bidAmount * quantity
    }

    /** Exchange — bid within an exchange category. */
    data class Exchange(
        override val offerGroup: OfferGroup,
        override val quantity: Int,
        override val eventId: String,
        override val marketplaceId: String,
        val exchangeCategoryId: String,
        val bidAmount: Double,
        /**
         * Inventory IDs the buyer intends to exchange against this purchase;
         * empty by default.
         */
        val inventoryIds: List<String> = emptyList(),
    ) : CheckoutContext {
        /**
         * The inventoryIds being exchanged do not reduce this amount; only bidAmount times
         * quantity counts.
         */
        override val subtotal: Double get() = bidAmount * quantity
    }

    /**
     * Market offer — place an offer, or buy immediately when [isBuyNow] is set.
     */
    data class MarketOffer(
        override val offerGroup: OfferGroup,
        override val quantity: Int,
        override val eventId: String,
        override val marketplaceId: String,
        val offerAmount: Double,
        val isBuyNow: Boolean = false,
    ) : CheckoutContext {
        /**
         * isBuyNow does not change the subtotal; an offer and a buy-now at the same offerAmount
         * total the same.
         */
        override val subtotal: Double get() = offerAmount * quantity
    }
}
