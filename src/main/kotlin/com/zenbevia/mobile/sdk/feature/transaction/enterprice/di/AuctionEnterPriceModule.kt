/*
 * Koin module that wires the auction enter-price feature. It merges three data modules, registers
 * a new-per-request handler and use cases, and builds the view model from caller-supplied
 * AuctionEnterPriceParams. That view model gets its own ChancesPoller, configured from
 * params.config. The coordinator is a single instance.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.di

import com.zenbevia.mobile.sdk.core.ui.SdkCoordinator
import com.zenbevia.mobile.sdk.data.event.di.eventDataModule
import com.zenbevia.mobile.sdk.data.offergroup.di.offerGroupDataModule
import com.zenbevia.mobile.sdk.data.transaction.di.transactionDataModule
import com.zenbevia.mobile.sdk.feature.transaction.core.domain.CalculateMaxQuantityUseCase
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.AuctionEnterPriceCoordinator
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.util.PriceInputHandler
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.ChancesPoller
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.LoadInitialDataUseCase
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.ValidatePriceInputUseCase
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceParams
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.AuctionEnterPriceViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val auctionEnterPriceFeatureModule =
    module {
        // Bindings declared by these merged modules become available to the get() calls below
        // without loading those modules separately.
        includes(eventDataModule, offerGroupDataModule, transactionDataModule)

        // factoryOf creates a fresh instance on every request and resolves each constructor
        // argument from the container.
        factoryOf(::PriceInputHandler)
        factoryOf(::CalculateMaxQuantityUseCase)
        factoryOf(::ValidatePriceInputUseCase)

        // An explicit lambda is used here instead of factoryOf because the dispatcher is passed
        // directly, not resolved from the container.
        factory {
            LoadInitialDataUseCase(
                eventRepository = get(),
                offerGroupRepository = get(),
                auctionRepository = get(),
                ioDispatcher = Dispatchers.IO,
            )
        }

        // The caller must pass params at resolution time. The poller is built inline rather than
        // registered, so each view model gets its own poller with that request's interval and
        // backoff limit.
        viewModel { (params: AuctionEnterPriceParams) ->
            AuctionEnterPriceViewModel(
                params = params,
                priceInputHandler = get(),
                calculateMaxQuantityUseCase = get(),
                chancesPoller =
                    ChancesPoller(
                        auctionRepository = get(),
                        ioDispatcher = Dispatchers.IO,
                        intervalMs = params.config.pollingIntervalMs,
                        maxBackoffMultiplier = params.config.maxBackoffMultiplier,
                    ),
                loadInitialDataUseCase = get(),
                validatePriceInputUseCase = get(),
            )
        }

        // Created once, on first request, and shared for the container's lifetime.
        single {
            AuctionEnterPriceCoordinator(
                sdkCoordinator = get<SdkCoordinator>(),
                screenContent = ComposableSingletonsAuctionEnterPriceModule.screenContent,
            )
        }
    }
