/*
 * Registers a Koin module that creates one HttpClient and one instance of each API, all as
 * singletons.
 */
package com.zenbevia.mobile.sdk.core.network.di

import com.zenbevia.mobile.sdk.core.network.api.auth.AuthApi
import com.zenbevia.mobile.sdk.core.network.api.common.EventApi
import com.zenbevia.mobile.sdk.core.network.api.exchange.ExchangeApi
import com.zenbevia.mobile.sdk.core.network.api.offergroup.OfferGroupApi
import com.zenbevia.mobile.sdk.core.network.api.transaction.AuctionApi
import com.zenbevia.mobile.sdk.core.network.createHttpClient
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * One HTTP client for the backend at [baseUrl], shared by every API.
 */
fun networkModule(baseUrl: String): Module = module {
    // single creates the client once, on first request, from baseUrl.
    single { createHttpClient(baseUrl) }
    // singleOf calls the constructor and fills its HttpClient parameter from the definition above.
    singleOf(::EventApi)
    singleOf(::OfferGroupApi)
    singleOf(::AuctionApi)
    singleOf(::ExchangeApi)
    singleOf(::AuthApi)
}
