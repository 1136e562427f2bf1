package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.exchange.ExchangeCategory
import com.zenbevia.mobile.sdk.core.model.exchange.SalesGroupTree
import com.zenbevia.mobile.sdk.core.ui.ResultEmitter
import com.zenbevia.mobile.sdk.core.ui.ResultEmitterDelegate
import com.zenbevia.mobile.sdk.core.ui.ScreenResult
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.domain.FilterExchangeItemsUseCase
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.domain.LoadExchangeDataUseCase
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.domain.ReloadExchangeCategoriesUseCase
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListItem
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListingsParams
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListingsResult
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListingsState
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ListItemType
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.withError
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.withExchangeCategories
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.withInitialData
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.withLoading
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.withNavigateBack
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.withNavigateInto
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.withQuantity
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.withQuantityPicker
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the exchange listings screen.
 * Manages state for exchange item selection including sales groups.
 *
 * Conforms to [ResultEmitter] for unified result delivery.
 *
 * @property params Initial parameters for the screen
 * @property loadExchangeDataUseCase Use case for loading initial exchange data
 * @property reloadExchangeCategoriesUseCase Use case for reloading exchange categories
 * @property filterExchangeItemsUseCase Use case for computing the visible list items
 */
internal class ExchangeListingsViewModel(
    private val params: ExchangeListingsParams,
    private val loadExchangeDataUseCase: LoadExchangeDataUseCase,
    private val reloadExchangeCategoriesUseCase: ReloadExchangeCategoriesUseCase,
    private val filterExchangeItemsUseCase: FilterExchangeItemsUseCase,
) : ViewModel(), ResultEmitter<ExchangeListingsResult> {

    /**
     * The selection starts from the caller's initial quantity, while every other field keeps the
     * INITIAL defaults.
     */
    private val _state = MutableStateFlow(
        ExchangeListingsState(
            selection = ExchangeListingsState.INITIAL.selection.copy(quantity = params.initialQuantity)
        )
    )

    /**
     * The current state of the exchange listings screen.
     */
    val state: StateFlow<ExchangeListingsState> = _state.asStateFlow()

    private val resultEmitter = ResultEmitterDelegate<ExchangeListingsResult>()

    private var reloadJob: Job? = null

    /**
     * Flow of screen results, emitted on cancellation or on selection of an exchange item.
     * @see ResultEmitter for contract details
     */
    override val results: Flow<ScreenResult<ExchangeListingsResult>> = resultEmitter.results

    init {
        // Loading starts as soon as the ViewModel is created, so observers first see the loading
        // state.
        loadInitialData()
    }

    /**
     * Loads initial exchange data from use case.
     */
    fun loadInitialData() {
        // Loading is set before the coroutine launches so the flag is visible on the same frame as
        // the call.
        _state.update { it.withLoading(true) }

        viewModelScope.launch {
            // Both branches clear or replace the loading state through withInitialData or
            // withError; a call to loadInitialData while a previous load is in flight starts a
            // second load, and whichever finishes last wins.
            when (val result = loadExchangeDataUseCase(params)) {
                is SdkResult.Success -> {
                    val data = result.data
                    // Passing parentId = null explicitly lists root items, because the default
                    // would read navigation from state, which has not been populated yet.
                    val visibleItems = filterVisibleItems(
                        parentId = null,
                        salesGroupTree = data.salesGroupTree,
                        exchangeCategories = data.exchangeCategories,
                    )
                    _state.update {
                        it.withInitialData(
                            event = data.event,
                            salesGroupTree = data.salesGroupTree,
                            exchangeCategories = data.exchangeCategories,
                            visibleItems = visibleItems,
                            maxQuantity = data.maxQuantity,
                        )
                    }
                }
                is SdkResult.Error -> {
                    // On failure only the error message is stored; previously loaded content is
                    // left to withError to keep or clear.
                    _state.update {
                        it.withError(result.error.message)
                    }
                }
            }
        }
    }

    /**
     * Reloads exchange categories for a new quantity.
     *
     * Called when user selects a different quantity. Updates list items with the reloaded categories.
     *
     * @param quantity The new quantity to reload categories for
     */
    private fun reloadExchangeCategories(quantity: Int) {
        // A new reload cancels the earlier one, so after rapid quantity changes only the categories
        // for the last chosen quantity are shown.
        _state.update { it.withLoading(true) }

        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            when (val result = reloadExchangeCategoriesUseCase(
                eventId = params.eventId,
                marketplaceId = params.marketplaceId,
                quantity = quantity,
            )) {
                is SdkResult.Success -> {
                    val exchangeCategories = result.data
                    // Only the categories are replaced, so the default parentId and tree come from
                    // current state and the list stays on the sales group the user is viewing.
                    val visibleItems = filterVisibleItems(
                        exchangeCategories = exchangeCategories,
                    )
                    _state.update {
                        it.withExchangeCategories(
                            exchangeCategories = exchangeCategories,
                            visibleItems = visibleItems,
                        )
                    }
                }
                is SdkResult.Error -> {
                    _state.update {
                        it.withError(result.error.message)
                    }
                }
            }
        }
    }

    /**
     * Filters and flattens items for display based on current navigation.
     * Delegates to [FilterExchangeItemsUseCase].
     */
    private fun filterVisibleItems(
        parentId: Long? = _state.value.navigation.currentParentId,
        salesGroupTree: SalesGroupTree? = _state.value.content.salesGroupTree,
        exchangeCategories: Map<Long, ExchangeCategory> = _state.value.content.exchangeCategories,
    ): List<ExchangeListItem> = filterExchangeItemsUseCase(
        parentId = parentId,
        salesGroupTree = salesGroupTree,
        exchangeCategories = exchangeCategories,
    )

    /**
     * Handles click on a list item.
     * For sales groups: navigate into them.
     * For exchanges: select them and emit result.
     *
     * @param item The clicked list item
     */
    fun onItemClicked(item: ExchangeListItem) {
        when (val type = item.type) {
            is ListItemType.SalesGroup -> navigateIntoSalesGroup(type.id)
            is ListItemType.Exchange -> selectExchangeItem(type)
        }
    }

    /**
     * Navigates into the specified sales group.
     *
     * @param salesGroupId The ID of the sales group to navigate into
     */
    private fun navigateIntoSalesGroup(salesGroupId: Long) {
        // The filter runs inside the update lambda, but its defaults read _state.value rather than
        // the lambda's state, so only parentId is taken from this call; update may rerun the
        // lambda if another write lands first.
        _state.update { state ->
            val visibleItems = filterVisibleItems(parentId = salesGroupId)
            state.withNavigateInto(salesGroupId, visibleItems)
        }
    }

    /**
     * Selects an exchange item and emits the result.
     *
     * Emits [ExchangeListingsResult] containing:
     * - categoryId: the selected category
     * - eventId: the event containing the category
     * - marketplaceId: the marketplace containing the listing
     * - quantity: the selected quantity
     * - categoryName: display name of the category
     *
     * @param type The clicked exchange item
     */
    private fun selectExchangeItem(type: ListItemType.Exchange) {
        // Only the quantity comes from state; event and marketplace always come from the launch
        // params, so the result matches the categories loaded for them.
        resultEmitter.success(
            ExchangeListingsResult(
                categoryId = type.categoryId,
                eventId = params.eventId,
                marketplaceId = params.marketplaceId,
                quantity = _state.value.selection.quantity,
                categoryName = type.categoryName,
            )
        )
    }

    /**
     * Handles hardware back button press.
     * Returns true if back was handled by navigating up, false if at root.
     * At root, a cancellation result is emitted.
     *
     * @return true if handled (navigated up), false if at root
     */
    fun onBackPressed(): Boolean {
        val currentState = _state.value
        // Returning false at root lets the host handle the back press after the cancellation
        // result is emitted.
        return if (currentState.navigation.isAtRoot) {
            // At root - emit cancellation to dismiss the screen
            resultEmitter.cancel()
            // The cancel result is emitted before returning, so collectors can dismiss the screen
            // even if the host ignores the return value.
            false
        } else {
            // Navigate up one level
            val parentId = currentState.navigation.salesGroupStack.lastOrNull()
            // The filter runs before the state update, so it uses the stack top as the parent to
            // show; withNavigateBack receives the items already computed for that level.
            val visibleItems = filterVisibleItems(parentId = parentId)
            _state.update { state ->
                state.withNavigateBack(visibleItems)
            }
            // True tells the host the press was consumed by moving up one sales group level.
            true
        }
    }

    /**
     * Called when quantity pill is clicked.
     * Shows the quantity picker.
     */
    fun onQuantityClicked() {
        _state.update { it.withQuantityPicker(true) }
    }

    /**
     * Called when quantity picker is dismissed.
     * Hides the quantity picker.
     */
    fun onQuantityPickerDismissed() {
        _state.update { it.withQuantityPicker(false) }
    }

    /**
     * Called when a quantity is selected from the picker.
     * Updates the selected quantity and hides the picker.
     * Triggers re-fetch of exchange categories with the new quantity.
     *
     * @param quantity The selected quantity
     */
    fun onQuantitySelected(quantity: Int) {
        // The quantity is read before the update so the comparison below sees the old value, not
        // the one just written.
        val currentQuantity = _state.value.selection.quantity
        _state.update {
            it.withQuantity(quantity).withQuantityPicker(false)
        }

        // Re-fetch exchange categories if quantity changed
        if (quantity != currentQuantity) {
            reloadExchangeCategories(quantity)
        }
    }

}
