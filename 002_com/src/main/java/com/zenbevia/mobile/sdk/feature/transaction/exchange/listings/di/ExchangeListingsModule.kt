package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.di

import androidx.compose.runtime.Composable
import com.zenbevia.mobile.sdk.core.ui.SdkScreen
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListingsParams
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ui.ExchangeListingsScreen

// Screen content shown by the exchange listings coordinator.
internal val exchangeListingsScreenContent: @Composable (ExchangeListingsParams) -> Unit = { params ->
    SdkScreen { _ ->
        ExchangeListingsScreen(params = params)
    }
}
