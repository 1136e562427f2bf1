package com.zenbevia.mobile.sdk

import com.zenbevia.mobile.sdk.core.database.di.databaseModule
import com.zenbevia.mobile.sdk.core.network.di.networkModule
import com.zenbevia.mobile.sdk.data.auth.di.authDataModule
import com.zenbevia.mobile.sdk.data.event.di.eventDataModule
import com.zenbevia.mobile.sdk.data.exchange.di.exchangeDataModule
import com.zenbevia.mobile.sdk.data.offergroup.di.offerGroupDataModule
import com.zenbevia.mobile.sdk.data.transaction.di.transactionDataModule
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

/**
 * Entry point of the SDK: the host calls [start] once before launching any screen.
 */
object YoopSdk {
    /**
     * Starts the SDK's Koin container with every module.
     *
     * @param baseUrl Base URL of the backend, e.g. "https://api.example.com/v1"
     * @param databasePath Path of the SDK's database file; created when missing
     */
    fun start(baseUrl: String, databasePath: String): KoinApplication = startKoin {
        modules(
            networkModule(baseUrl),
            databaseModule(databasePath),
            authDataModule,
            eventDataModule,
            offerGroupDataModule,
            transactionDataModule,
            exchangeDataModule,
        )
    }
}
