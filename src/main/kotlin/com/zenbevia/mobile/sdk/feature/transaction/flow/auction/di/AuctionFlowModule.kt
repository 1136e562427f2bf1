/*
 * Registers AuctionFlowCoordinator as a Koin singleton; Koin resolves its SdkCoordinator and
 * AuthRepository constructor arguments.
 */
package com.zenbevia.mobile.sdk.feature.transaction.flow.auction.di

import com.zenbevia.mobile.sdk.feature.transaction.flow.auction.AuctionFlowCoordinator
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val auctionFlowModule: Module = module {
    singleOf(::AuctionFlowCoordinator)
}
