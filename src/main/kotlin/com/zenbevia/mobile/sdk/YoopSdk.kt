package com.zenbevia.mobile.sdk

import com.zenbevia.mobile.sdk.core.common.theme.SdkTheme
import com.zenbevia.mobile.sdk.core.database.di.databaseModule
import com.zenbevia.mobile.sdk.core.network.di.networkModule
import com.zenbevia.mobile.sdk.data.auth.di.authDataModule
import com.zenbevia.mobile.sdk.data.event.di.eventDataModule
import com.zenbevia.mobile.sdk.data.exchange.di.exchangeDataModule
import com.zenbevia.mobile.sdk.data.offergroup.di.offerGroupDataModule
import com.zenbevia.mobile.sdk.core.ui.SdkCoordinator
import com.zenbevia.mobile.sdk.data.transaction.di.transactionDataModule
import com.zenbevia.mobile.sdk.feature.auth.di.authFeatureModule
import com.zenbevia.mobile.sdk.feature.transaction.checkout.auction.di.auctionCheckoutFeatureModule
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.di.auctionEnterPriceFeatureModule
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.di.exchangeListingsFeatureModule
import com.zenbevia.mobile.sdk.feature.transaction.flow.auction.di.auctionFlowModule
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Entry point of the SDK: the host calls [start] once before launching any screen.
 */
object YoopSdk {
    /**
     * Starts the SDK's Koin container with every module.
     *
     * @param baseUrl Base URL of the backend, e.g. "https://api.example.com/v1"
     * @param databasePath Path of the SDK's database file; created when missing
     * @param theme Look of the SDK's screens
     */
    fun start(baseUrl: String, databasePath: String, theme: SdkTheme = SdkTheme()): KoinApplication = startKoin {
        // startKoin fills the process-wide Koin context, so a second start call throws instead of
        // replacing the modules.
        modules(
            module {
                // One coordinator is shared by every feature for the container's whole life.
                single { SdkCoordinator() }
                // The theme is captured once at start; a different SdkTheme is never seen by a
                // running container.
                single { theme }
            },
            networkModule(baseUrl),
            databaseModule(databasePath),
            authDataModule,
            eventDataModule,
            offerGroupDataModule,
            transactionDataModule,
            exchangeDataModule,
            auctionEnterPriceFeatureModule,
            exchangeListingsFeatureModule,
            authFeatureModule,
            auctionCheckoutFeatureModule,
            auctionFlowModule,
        )
    }
}
