/*
 * Holds the auction price-entry screen state as one immutable value and derives from it the
 * call-to-action state and price checks. Shared EnterPriceState code swaps the pricing, ui or
 * editMode part through the copyWith methods without knowing this concrete type. Every derived
 * property is a getter, so it is recomputed from the current pricing, auction and editMode on each
 * read, never stored.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.model

import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.EditModeState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.EnterPriceState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.EnterPriceUiState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.PricingState

/**
 * UI State for the Auction EnterPrice screen.
 * Composes pricing + auction + ui + editMode sub-objects,
 * implements [EnterPriceState].
 */
data class AuctionEnterPriceState(
    override val pricing: PricingState = PricingState(),
    val auction: AuctionState = AuctionState(),
    override val ui: AuctionUiVisibilityState = AuctionUiVisibilityState(),
    override val editMode: EditModeState = EditModeState()
) : EnterPriceState<AuctionEnterPriceState> {

    /**
     * Equal to a state built entirely from the constructor defaults.
     */
    companion object {
        val INITIAL = AuctionEnterPriceState()
    }

    override fun copyWithPricing(pricing: PricingState) = copy(pricing = pricing)

    /**
     * A generic ui passes only isLoading, errorMessage and showQuantityPicker, by position, into
     * the first three copy parameters; the auction-only tooltip and tutorial fields keep their
     * current values, and reordering those constructor parameters would change what gets assigned.
     */
    override fun copyWithUi(ui: EnterPriceUiState) = copy(
        ui = if (ui is AuctionUiVisibilityState) ui
        else this.ui.copy(ui.isLoading, ui.errorMessage, ui.showQuantityPicker)
    )

    override fun copyWithEditMode(editMode: EditModeState) = copy(editMode = editMode)

    // =========================================================================
    // COMPUTED PROPERTIES (Auction-specific)
    // =========================================================================

    /** Convenience alias */
    val isEditMode: Boolean get() = editMode.isEditMode

    /** @see EditModeState.originalPrice */
    val originalPrice: Double? get() = editMode.originalPrice

    /** @see EditModeState.originalQuantity */
    val originalQuantity: Int? get() = editMode.originalQuantity

    /** Show Receipt CTA — editMode with no changes */
    val showReceiptCta: Boolean
        get() = isEditMode &&
            (pricing.priceInput.isEmpty() ||
            pricing.price == originalPrice) &&
            originalQuantity != null &&
            pricing.quantity == originalQuantity

    /**
     * In edit mode an empty input falls back to the original price, e.g. original 45.0 gives 45.0,
     * or 0.0 when there is none; otherwise the typed price is used.
     */
    val effectivePrice: Double
        get() = if (isEditMode && pricing.priceInput.isEmpty()) {
            originalPrice ?: 0.0
        } else {
            pricing.price
        }

    /**
     * Edit mode forbids lowering the price: original 50.0 with effective 40.0 gives false, while a
     * missing original acts as 0.0 and sets no floor.
     */
    val isCtaEnabled: Boolean
        get() {
            if (effectivePrice <= 0) return false
            if (auction.offerGroup == null) return false
            if (auction.currentChanceLevel == ChanceLevel.NEGLIGIBLE) return false
            if (isEditMode) {
                val groupPrice = originalPrice ?: 0.0
                if (effectivePrice < groupPrice) return false
            }
            return true
        }

    /**
     * Uses the typed price rather than effectivePrice, and is false whenever no offer group is
     * loaded.
     */
    val meetsMinimum: Boolean
        get() = auction.offerGroup?.let { pricing.price >= it.reservePrice } ?: false

    /**
     * A price of 0 is excluded, so empty input never counts as below the original.
     */
    val isBelowOriginalPrice: Boolean
        get() = isEditMode && (originalPrice?.let {
            pricing.price > 0 && pricing.price < it
        } ?: false)

    /**
     * Prefers the poor chance threshold, then the group's reserve price, and is null when neither
     * is known.
     */
    val minimumAskPrice: Double? get() =
        auction.chances?.chanceThresholds?.poor ?: auction.offerGroup?.reservePrice
}
