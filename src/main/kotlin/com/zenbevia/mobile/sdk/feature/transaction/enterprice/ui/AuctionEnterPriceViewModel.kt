/*
 * Runs the auction price-entry screen. Construction starts a load that fills pricing, auction and
 * edit-mode state in one update, and only a successful load starts polling for chances. Every
 * price edit and every polled chances value re-runs the price validation, so the shown chance
 * level always comes from the newest price and chances together. All changes go through the single
 * `_state` flow, the polling job is kept in one field and cancelled on clear, and the CTA sends
 * the current offer group, price, quantity, token and currency through `resultEmitter`.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui

import androidx.lifecycle.viewModelScope
import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.common.util.CurrencyFormatter
import com.zenbevia.mobile.sdk.core.model.offer.AuctionChances
import com.zenbevia.mobile.sdk.core.ui.viewModelExceptionHandler
import com.zenbevia.mobile.sdk.feature.transaction.core.domain.CalculateMaxQuantityUseCase
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.EditModeState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.PricingState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.withError
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.withLoading
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.ui.BaseEnterPriceViewModel
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.util.PriceInputHandler
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.ChancesPoller
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.InitialData
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.LoadInitialDataUseCase
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.ValidatePriceInputUseCase
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceParams
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceResult
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.withChancesTooltip
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.withTutorial
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.withTutorialStep
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.tutorial.AuctionTutorialStep
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the Auction Enter Price screen.
 *
 * Handles:
 * - Loading initial data via [LoadInitialDataUseCase]
 * - Chances polling via [ChancesPoller]
 * - Per-keystroke validation via [ValidatePriceInputUseCase]
 * - Tutorial (2-step) and tooltip management
 * - Edit mode pre-population
 * - Resource cleanup via [onCleared]
 *
 * Error handling: the coroutine launched in [loadInitialData] uses
 * [viewModelExceptionHandler] from core:ui.
 */
internal class AuctionEnterPriceViewModel(
    params: AuctionEnterPriceParams,
    priceInputHandler: PriceInputHandler,
    private val calculateMaxQuantityUseCase: CalculateMaxQuantityUseCase,
    private val chancesPoller: ChancesPoller,
    private val loadInitialDataUseCase: LoadInitialDataUseCase,
    private val validatePriceInputUseCase: ValidatePriceInputUseCase,
) : BaseEnterPriceViewModel<AuctionEnterPriceState, AuctionEnterPriceParams, AuctionEnterPriceResult>(
    params,
    priceInputHandler,
) {
    /**
     * Placeholder state used until loading finishes: it takes the quantity and default currency
     * from params, and `handleInitialDataSuccess` overwrites these fields later.
     */
    override val _state: MutableStateFlow<AuctionEnterPriceState> =
        MutableStateFlow(
            AuctionEnterPriceState(
                pricing =
                    PricingState(
                        quantity = params.initialQuantity,
                        currencyCode = params.config.defaultCurrency,
                        currencySymbol = CurrencyFormatter.getSymbol(params.config.defaultCurrency),
                    ),
            ),
        )

    /**
     * Holds at most one chances collection; `startChancesPolling` replaces it and `onCleared`
     * cancels it.
     */
    private var chancesPollingJob: Job? = null

    init {
        // Property initializers and init blocks run in declaration order, so `_state` above
        // already exists when this load starts updating it.
        loadInitialData()
    }

    override fun loadInitialData() {
        // A failure thrown inside this coroutine goes to the shared handler; an `SdkResult.Error`
        // is handled below and sets the error message instead.
        viewModelScope.launch(viewModelExceptionHandler) {
            _state.update { it.withLoading(true) }

            // On error, loading is turned off and the message is shown, and polling is never
            // started.
            when (val result = loadInitialDataUseCase(params)) {
                is SdkResult.Success -> {
                    handleInitialDataSuccess(result.data)
                    // Polling starts after the offer group is stored, because `updateChances`
                    // validates against `current.auction.offerGroup`.
                    startChancesPolling()
                }
                is SdkResult.Error -> _state.update { it.withLoading(false).withError(result.error.message) }
            }
        }
    }

    /**
     * Process loaded initial data and populate state.
     */
    internal fun handleInitialDataSuccess(data: InitialData) {
        // The upper bound on quantity comes from the event, the selected marketplace and the offer
        // group, with `defaultMax` as the configured default.
        val maxQuantity =
            calculateMaxQuantityUseCase.invoke(
                event = data.event,
                marketplaceId = params.marketplaceId,
                offerGroup = data.offerGroup,
                defaultMax = params.config.defaultMaxQuantity,
            )

        // Get currency from event, falling back to the configured default
        val currency = data.event.currency ?: params.config.defaultCurrency
        // A non-null active offer is what puts the screen into edit mode; every edit-mode value
        // below depends on it.
        val activeOffer = data.offerGroup.activeOffer

        // In edit mode, quantity cannot go below the existing offer's quantity
        val minQuantity = activeOffer?.numberOfTokens ?: 1

        // In edit mode, use existing offer's quantity instead of param
        val initialQuantity = activeOffer?.numberOfTokens ?: params.initialQuantity

        // In edit mode, pre-populate amount and quantity from existing offer
        val editModeState = if (activeOffer != null) {
            // For example, an active offer of 3 tokens at 50 gives minQuantity 3, a starting
            // quantity of 3, and an originalPrice of 50 kept for comparison.
            EditModeState(
                isEditMode = true,
                originalPrice = activeOffer.amount,
                originalQuantity = activeOffer.numberOfTokens,
            )
        } else {
            // A new offer gets a default `EditModeState`, so `showTutorialIfNeeded` below can go
            // on to show the tutorial.
            EditModeState()
        }

        // This is null when no marketplace in the event matches `params.marketplaceId`.
        val selectedMarketplace = data.event.marketplaceList.find { it.id == params.marketplaceId }
        // The chance level is validated inside the update lambda against the price held at that
        // moment. `MutableStateFlow.update` may run the lambda again if another update happens at
        // the same time, so the validation is repeated with it.
        _state.update { current ->
            val validation = validatePriceInputUseCase(current.pricing.price, data.chances, data.offerGroup)

            // The price and the typed input are kept, so anything entered before loading finished
            // survives. Loading and any earlier error are cleared in the same step.
            current.copy(
                pricing =
                    current.pricing.copy(
                        quantity = initialQuantity,
                        maxQuantity = maxQuantity,
                        minQuantity = minQuantity,
                        currencyCode = currency,
                        currencySymbol = CurrencyFormatter.getSymbol(currency),
                    ),
                auction =
                    current.auction.copy(
                        event = data.event,
                        marketplace = selectedMarketplace,
                        offerGroup = data.offerGroup,
                        chances = data.chances,
                        currentChanceLevel = validation.chanceLevel,
                        demandStatus = data.offerGroup.demand,
                        categoryName = data.offerGroup.categoryName ?: data.offerGroup.description,
                    ),
                ui = current.ui.copy(isLoading = false, errorMessage = null),
                editMode = editModeState,
            )
        }

        // Show tutorial on first entry (new offer only, not edit mode)
        showTutorialIfNeeded()
    }

    /**
     * Start polling for chances updates.
     */
    internal fun startChancesPolling() {
        // A zero or negative interval turns polling off completely, so the chances from the
        // initial load stay until the screen closes.
        if (params.config.pollingIntervalMs <= 0) return

        // The previous job is cancelled first, so calling this again never leaves two collectors
        // writing chances.
        chancesPollingJob?.cancel()
        // The collection runs in `viewModelScope`, so it also ends when the scope is cancelled.
        chancesPollingJob =
            chancesPoller.poll(params.offerGroupId)
                .onEach { newChances ->
                    updateChances(newChances)
                }
                .launchIn(viewModelScope)
    }

    /**
     * Update chances and recalculate validation.
     */
    private fun updateChances(newChances: AuctionChances) {
        // The new chances are validated against the price and offer group currently in state, so
        // the shown level follows the server even while the price stays the same.
        _state.update { current ->
            val validation = validatePriceInputUseCase(current.pricing.price, newChances, current.auction.offerGroup)
            current.copy(
                auction =
                    current.auction.copy(
                        chances = newChances,
                        currentChanceLevel = validation.chanceLevel,
                    ),
            )
        }
    }

    /**
     * Auction-specific state update: recalculates the chance level for the new price
     * while updating the price in state.
     */
    override fun updateStateWithPrice(
        state: AuctionEnterPriceState,
        input: String,
        price: Double,
    ): AuctionEnterPriceState {
        // Called by the base class for each parsed keystroke. It validates the new price against
        // the chances already held, so the level updates without waiting for the next poll.
        val validation = validatePriceInputUseCase(price, state.auction.chances, state.auction.offerGroup)
        return state.copy(
            pricing =
                state.pricing.copy(
                    priceInput = input,
                    price = price,
                ),
            auction = state.auction.copy(currentChanceLevel = validation.chanceLevel),
        )
    }

    // ========== CHANCES TOOLTIP ==========

    fun onChancesTooltipClicked() {
        // This only shows the tooltip; it stays open until `onChancesTooltipDismissed` hides it.
        _state.update { it.withChancesTooltip(true) }
    }

    fun onChancesTooltipDismissed() {
        // Hides the chances tooltip by setting its flag to false in state.
        _state.update { it.withChancesTooltip(false) }
    }

    // ========== TUTORIAL ==========

    fun showTutorialIfNeeded() {
        // Don't show tutorial in edit mode
        if (_state.value.isEditMode) return

        // Show the tooltip step on new offers
        _state.update { it.withTutorial(true, AuctionTutorialStep.TOOLTIP) }
    }

    /**
     * Second call in the tutorial order: `showTutorialIfNeeded` opens the TOOLTIP step, this moves
     * on to TUTORIAL, and confirm closes it.
     */
    fun onTutorialNextClicked() {
        // Move to step 2 (close 1st dialog)
        _state.update { it.withTutorialStep(AuctionTutorialStep.TUTORIAL) }
    }

    /**
     * Hides the tutorial; nothing shown here records that it was seen, so the next load of a new
     * offer shows it again.
     */
    fun onTutorialConfirmClicked() {
        // Close tutorial completely
        _state.update { it.withTutorial(false) }
    }

    // ========== CTA ==========

    override fun onCtaClicked() {
        // The fields are read from one snapshot, so the price, quantity and token in the result
        // all come from the same state.
        val currentState = _state.value
        // The CTA does nothing until loading has stored an offer group.
        val offerGroup = currentState.auction.offerGroup ?: return
        // If chances have not loaded yet, the token is null and is sent as null.
        val token = currentState.auction.chances?.token
        val price = currentState.effectivePrice

        // A zero or negative effective price, such as an empty field, sends no result.
        if (price <= 0.0) return

        val result =
            AuctionEnterPriceResult(
                offerGroupId = offerGroup.id,
                price = price,
                quantity = currentState.pricing.quantity,
                chancesToken = token,
                currencyCode = currentState.pricing.currencyCode,
            )
        // The result goes through the emitter provided by the base class; this class does not
        // navigate or close the screen itself.
        resultEmitter.success(result)
    }

    // ========== CLEANUP ==========

    override fun onCleared() {
        super.onCleared()
        // Cancelled after the base cleanup so polling never outlives the ViewModel.
        chancesPollingJob?.cancel()
    }
}
