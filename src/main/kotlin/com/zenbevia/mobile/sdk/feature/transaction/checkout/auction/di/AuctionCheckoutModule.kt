/*
 * Builds an AuctionCheckoutViewModel with the params given through parametersOf and the offer
 * group and auction repositories from Koin.
 */
package com.zenbevia.mobile.sdk.feature.transaction.checkout.auction.di

import com.zenbevia.mobile.sdk.feature.transaction.checkout.auction.model.AuctionCheckoutParams
import com.zenbevia.mobile.sdk.feature.transaction.checkout.auction.ui.AuctionCheckoutViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val auctionCheckoutFeatureModule = module {
    viewModel { (params: AuctionCheckoutParams) -> AuctionCheckoutViewModel(params, get(), get()) }
}
