package com.zenbevia.mobile.sdk.feature.transaction.enterprice.di

import androidx.compose.runtime.Composable
import com.zenbevia.mobile.sdk.core.ui.SdkScreen
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceParams
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.AuctionEnterPriceScreen

/**
 * Composables for the AuctionEnterPrice feature module.
 *
 * Wraps the auction enter-price screen in an SDK screen container.
 */
internal object ComposableSingletonsAuctionEnterPriceModule {

    /**
     * The screen renders inside SdkScreen, which receives the params unchanged.
     */
    val screenContent: @Composable (AuctionEnterPriceParams) -> Unit =
        { params: AuctionEnterPriceParams ->
            SdkScreen { _ ->
                AuctionEnterPriceScreen(params)
            }
        }
}
