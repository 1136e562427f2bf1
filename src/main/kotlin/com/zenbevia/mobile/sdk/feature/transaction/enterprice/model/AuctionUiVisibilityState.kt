package com.zenbevia.mobile.sdk.feature.transaction.enterprice.model

import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.EnterPriceUiState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.tutorial.AuctionTutorialStep

/**
 * UI state variant for auction screens that adds visibility flags for the chances tooltip
 * and the tutorial overlay.
 *
 * Extends [EnterPriceUiState] with the base fields (loading / error / quantity-picker)
 * and overrides [copy] so that any call through `copy()` on the base type returns an
 * [AuctionUiVisibilityState] rather than a plain [EnterPriceUiState].
 *
 * @property isChancesTooltipVisible        Whether the chances tooltip is visible.
 * @property isTutorialVisible              Whether the tutorial overlay is displayed.
 * @property tutorialStep                   Current step of the tutorial walkthrough.
 */
data class AuctionUiVisibilityState(
    override val isLoading: Boolean = true,
    override val errorMessage: String? = null,
    override val showQuantityPicker: Boolean = false,
    val isChancesTooltipVisible: Boolean = false,
    val isTutorialVisible: Boolean = false,
    val tutorialStep: AuctionTutorialStep = AuctionTutorialStep.TOOLTIP,
) : EnterPriceUiState(isLoading, errorMessage, showQuantityPicker) {

    /**
     * Builds a new instance rather than calling the generated data-class copy, so the three
     * auction fields (tooltip, tutorial visibility, tutorial step) carry over from this instance
     * unchanged. Code that updates only the base fields through an EnterPriceUiState reference
     * keeps the auction state instead of resetting it to defaults. Any new auction property must
     * be added here too, or it will be reset.
     */
    override fun copy(
        isLoading: Boolean,
        errorMessage: String?,
        showQuantityPicker: Boolean,
    ): AuctionUiVisibilityState = AuctionUiVisibilityState(
        isLoading = isLoading,
        errorMessage = errorMessage,
        showQuantityPicker = showQuantityPicker,
        isChancesTooltipVisible = isChancesTooltipVisible,
        isTutorialVisible = isTutorialVisible,
        tutorialStep = tutorialStep,
    )
}
