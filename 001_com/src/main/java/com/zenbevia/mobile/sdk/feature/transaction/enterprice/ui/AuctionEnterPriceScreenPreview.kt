package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel
import com.zenbevia.mobile.sdk.core.model.offer.Demand
import com.zenbevia.mobile.sdk.core.model.offer.OfferGroup
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.PricingState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionUiVisibilityState

/**
 * Renders this preview once in a light and once in a dark variant.
 */
@PreviewLightDark
@Composable
private fun AuctionEnterPriceScreenPreview() {
    AppTheme {
        // Twelve empty lambdas fill the callback parameters by position, so adding or reordering
        // callbacks in AuctionEnterPriceContent shifts which slot each one binds to.
        AuctionEnterPriceContent(
            AuctionEnterPriceState(
                pricingState = PricingState(
                    priceInput = "75", priceValue = 75.0,
                    askPositionOrdinal = 2, askPositionTotal = 10,
                    currencyCode = "USD",
                ),
                auctionState = AuctionState(
                    primaryGroup = OfferGroup(
                        id = "preview", eventId = "preview",
                        levelName = "Preview",
                        priceUsd = 50.0, maxYoopAskUsd = 60.0,
                    ),
                    chanceLevel = ChanceLevel.GOOD,
                    demand = Demand.DEMAND_EXCEEDS_SUPPLY,
                    sectionName = "General Admission",
                ),
                uiVisibility = AuctionUiVisibilityState(false),
            ),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }
}
