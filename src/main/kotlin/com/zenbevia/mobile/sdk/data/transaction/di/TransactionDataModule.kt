/*
 * Registers one AuctionRepositoryImpl as AuctionRepository, built from the AuctionApi and
 * AuthRepository found in Koin.
 */
package com.zenbevia.mobile.sdk.data.transaction.di

import com.zenbevia.mobile.sdk.data.transaction.AuctionRepository
import com.zenbevia.mobile.sdk.data.transaction.AuctionRepositoryImpl
import org.koin.dsl.module

val transactionDataModule = module {
    single<AuctionRepository> { AuctionRepositoryImpl(get(), get()) }
}
