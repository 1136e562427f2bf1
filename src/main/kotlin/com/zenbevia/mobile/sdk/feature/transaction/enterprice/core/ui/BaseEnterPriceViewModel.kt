/*
 * Base view model for enter-price screens. Each keypad, suggested-price and quantity action
 * becomes an update of the subclass's state through the EnterPriceState copy methods, so subclass
 * fields survive. Price changes all pass through setInput, where the subclass derives the rest of
 * its state.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.ui

import androidx.lifecycle.ViewModel
import com.zenbevia.mobile.sdk.core.ui.ResultEmitter
import com.zenbevia.mobile.sdk.core.ui.ResultEmitterDelegate
import com.zenbevia.mobile.sdk.core.ui.ScreenResult
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.EnterPriceParams
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.EnterPriceResult
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.EnterPriceState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.util.PriceInputHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Keypad, suggested-price, quantity and back handling shared by every enter-price screen. The
 * offering type loads its data, reacts to a new price and builds the submitted result.
 */
internal abstract class BaseEnterPriceViewModel<S : EnterPriceState<S>, P : EnterPriceParams, R : EnterPriceResult>(
    protected val params: P,
    private val priceInputHandler: PriceInputHandler,
) : ViewModel(), ResultEmitter<R> {

    protected abstract val _state: MutableStateFlow<S>

    /**
     * This is a getter rather than a stored value, because _state is set by the subclass and is
     * still null while this base class is being built.
     */
    val state: StateFlow<S> get() = _state

    protected val resultEmitter = ResultEmitterDelegate<R>()

    override val results: Flow<ScreenResult<R>> get() = resultEmitter.results

    abstract fun loadInitialData()

    /** The state after the input changed to [input], standing for [price]. */
    protected abstract fun updateStateWithPrice(state: S, input: String, price: Double): S

    /** Submits the price, or shows the receipt of an unchanged offer. */
    abstract fun onCtaClicked()

    fun onKeyboardKeyPressed(key: String) = setInput { priceInputHandler.onKeyPressed(it, key) }

    fun onKeyboardClearPressed() = setInput { priceInputHandler.onClearPressed(it) }

    /**
     * Replaces whatever was typed with the formatted suggested price.
     */
    fun onSuggestedPriceSelected(price: Double) = setInput { priceInputHandler.format(price) }

    fun onQuantityClicked() {
        _state.update { it.copyWithUi(it.ui.copy(showQuantityPicker = true)) }
    }

    fun onQuantitySelected(quantity: Int) {
        // The quantity is stored as given, with no check against minQuantity or maxQuantity here.
        // The picker closes in the same update.
        _state.update {
            it.copyWithPricing(it.pricing.copy(quantity = quantity)).copyWithUi(it.ui.copy(showQuantityPicker = false))
        }
    }

    fun onQuantitySelectorDismissed() {
        _state.update { it.copyWithUi(it.ui.copy(showQuantityPicker = false)) }
    }

    fun onBackPressed() {
        resultEmitter.cancel()
    }

    /**
     * This runs inside update, which may call the lambda again when another update races it, so
     * change and updateStateWithPrice must have no side effects. For example, a key press turns
     * the current priceInput into a new string, which is then parsed and passed on along with it.
     */
    private fun setInput(change: (String) -> String) {
        _state.update {
            val input = change(it.pricing.priceInput)
            updateStateWithPrice(it, input, priceInputHandler.parse(input))
        }
    }
}
