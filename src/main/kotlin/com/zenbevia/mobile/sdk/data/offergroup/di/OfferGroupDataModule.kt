/*
 * Registers OfferGroupRepositoryImpl as a singleton, with its two get() calls resolving
 * OfferGroupApi and AuthRepository by parameter type.
 */
package com.zenbevia.mobile.sdk.data.offergroup.di

import com.zenbevia.mobile.sdk.data.offergroup.OfferGroupRepository
import com.zenbevia.mobile.sdk.data.offergroup.OfferGroupRepositoryImpl
import org.koin.dsl.module

val offerGroupDataModule = module {
    single<OfferGroupRepository> { OfferGroupRepositoryImpl(get(), get()) }
}
