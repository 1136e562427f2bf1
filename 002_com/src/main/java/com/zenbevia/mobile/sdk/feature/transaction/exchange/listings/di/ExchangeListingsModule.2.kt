package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.di

import com.zenbevia.mobile.sdk.data.event.di.eventDataModule
import com.zenbevia.mobile.sdk.data.exchange.di.exchangeDataModule
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ExchangeListingsCoordinator
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.domain.FilterExchangeItemsUseCase
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.domain.LoadExchangeDataUseCase
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.domain.ReloadExchangeCategoriesUseCase
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListingsParams
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ui.ExchangeListingsScreen
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ui.ExchangeListingsViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

internal val exchangeListingsFeatureModule = module {
    // Included modules supply the repositories these use cases resolve with get().
    includes(eventDataModule, exchangeDataModule)

    // Loading and reloading run on the IO dispatcher; filtering gets none and runs on the caller's
    // context.
    factory { LoadExchangeDataUseCase(get(), get(), get(), dispatcher = Dispatchers.IO) }
    factory { ReloadExchangeCategoriesUseCase(get(), dispatcher = Dispatchers.IO) }
    factoryOf(::FilterExchangeItemsUseCase)

    // The params are supplied at resolution as a Koin parameter, so each call site must pass
    // ExchangeListingsParams; resolving the view model without them fails.
    viewModel { (params: ExchangeListingsParams) ->
        ExchangeListingsViewModel(
            params,
            loadData = get(),
            reloadCategories = get(),
            filterItems = get(),
        )
    }

    // A single coordinator is shared app-wide, while use cases are factories, so each view model
    // gets fresh instances.
    single {
        ExchangeListingsCoordinator(
            get(),
            screenContent = { params -> ExchangeListingsScreen(params) },
        )
    }
}
