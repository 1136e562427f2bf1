/*
 * Renders AuctionEnterPriceContent with one fixed sample state inside the SDK theme so tooling can
 * display it. The function is private and is only reached through its preview annotation.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.zenbevia.mobile.sdk.core.common.theme.SdkTheme
import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel
import com.zenbevia.mobile.sdk.core.model.offer.Demand
import com.zenbevia.mobile.sdk.core.model.offer.OfferGroup
import com.zenbevia.mobile.sdk.core.ui.theme.SdkThemeProvider
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.PricingState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionUiVisibilityState

/**
 * PreviewLightDark makes the tooling draw this composable twice, once for the light system theme
 * and once for the dark one.
 */
@PreviewLightDark
@Composable
private fun AuctionEnterPriceScreenPreview() {
    SdkThemeProvider(theme = SdkTheme()) {
        // The sample price of 75 sits above both the reserve of 50 and the minimum qualifying
        // price of 60, and priceInput matches price. The twelve trailing empty lambdas fill every
        // callback parameter by position, so interactions in the preview do nothing.
        AuctionEnterPriceContent(
            AuctionEnterPriceState(
                pricing = PricingState(
                    priceInput = "75", price = 75.0,
                    currencyCode = "USD",
                ),
                auction = AuctionState(
                    offerGroup = OfferGroup(
                        id = "preview", marketplaceId = "preview",
                        description = "Preview",
                        reservePrice = 50.0, minQualifyingPrice = 60.0,
                    ),
                    currentChanceLevel = ChanceLevel.GOOD,
                    demandStatus = Demand.DEMAND_EXCEEDS_SUPPLY,
                    categoryName = "General Admission",
                ),
                ui = AuctionUiVisibilityState(false),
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
