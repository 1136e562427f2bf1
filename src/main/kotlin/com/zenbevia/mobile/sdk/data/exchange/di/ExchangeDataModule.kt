/*
 * Registers one ExchangeRepositoryImpl singleton under both ExchangeRepository and
 * SalesGroupRepository, so both lookups return the same instance, built with the ExchangeApi found
 * in Koin.
 */
package com.zenbevia.mobile.sdk.data.exchange.di

import com.zenbevia.mobile.sdk.data.exchange.ExchangeRepository
import com.zenbevia.mobile.sdk.data.exchange.ExchangeRepositoryImpl
import com.zenbevia.mobile.sdk.data.exchange.SalesGroupRepository
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val exchangeDataModule = module {
    singleOf(::ExchangeRepositoryImpl) {
        bind<ExchangeRepository>()
        bind<SalesGroupRepository>()
    }
}
