/*
 * Registers the exchange listings feature with Koin. It brings in the event and exchange data
 * definitions, then registers three use cases, a view model that takes params and one coordinator.
 * It also defines the composable content that the coordinator renders, which passes the launch
 * params on to ExchangeListingsScreen.
 */
package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.di

import androidx.compose.runtime.Composable
import com.zenbevia.mobile.sdk.core.ui.SdkScreen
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
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

// Screen content shown by the exchange listings coordinator.
internal val exchangeListingsScreenContent: @Composable (ExchangeListingsParams) -> Unit = { params ->
    SdkScreen { _ ->
        ExchangeListingsScreen(params = params)
    }
}

internal val exchangeListingsFeatureModule = module {
    // The definitions of both data modules become part of this module, so loading this module also
    // loads them.
    includes(eventDataModule, exchangeDataModule)

    // factory builds a new use case on each resolution. The positional get() calls are resolved by
    // parameter type, while the dispatcher is fixed to Dispatchers.IO instead of coming from the
    // graph.
    factory { LoadExchangeDataUseCase(get(), get(), get(), ioDispatcher = Dispatchers.IO) }
    factory { ReloadExchangeCategoriesUseCase(get(), ioDispatcher = Dispatchers.IO) }
    // factoryOf uses the constructor reference, so every constructor parameter must be resolvable
    // from the graph.
    factoryOf(::FilterExchangeItemsUseCase)

    // The caller must pass ExchangeListingsParams as a definition parameter when requesting this
    // view model, or resolution fails.
    viewModel { (params: ExchangeListingsParams) ->
        ExchangeListingsViewModel(
            params,
            loadExchangeDataUseCase = get(),
            reloadExchangeCategoriesUseCase = get(),
            filterExchangeItemsUseCase = get(),
        )
    }

    // One coordinator is shared across the whole container, and its SdkCoordinator is resolved
    // from the graph.
    single {
        ExchangeListingsCoordinator(
            get(),
            screenContent = exchangeListingsScreenContent,
        )
    }
}
