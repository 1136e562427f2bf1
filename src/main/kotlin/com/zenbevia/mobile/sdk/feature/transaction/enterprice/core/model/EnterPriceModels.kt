package com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model

/**
 * Settings of an enter-price screen.
 *
 * @property pollingIntervalMs How often live data is refreshed; 0 or less turns polling off
 * @property maxBackoffMultiplier Cap on how far failed polls stretch the interval
 * @property defaultCurrency Currency used until the event gives its own
 * @property defaultMaxQuantity Most tickets when the marketplace sets no limit
 */
data class EnterPriceConfig(
    val pollingIntervalMs: Long = 10_000L,
    val maxBackoffMultiplier: Int = 8,
    val defaultCurrency: String = "USD",
    val defaultMaxQuantity: Int = 10,
)

/**
 * What every enter-price screen is launched with.
 */
interface EnterPriceParams {
    val offerGroupId: String
    val eventId: String
    /**
     * Picks the marketplace whose limit bounds the quantity; an unknown id falls back to
     * config.defaultMaxQuantity.
     */
    val marketplaceId: String
    val initialQuantity: Int
    val config: EnterPriceConfig
}

/**
 * What every enter-price screen hands back: the price per ticket and the number of tickets.
 */
open class EnterPriceResult(
    open val price: Double,
    open val quantity: Int,
)

/**
 * The price being typed and what bounds it.
 *
 * @property priceInput The keypad input as typed
 * @property price The price the input stands for
 */
data class PricingState(
    val priceInput: String = "",
    val price: Double = 0.0,
    val quantity: Int = 1,
    val minQuantity: Int = 1,
    val maxQuantity: Int = 1,
    val currencyCode: String = "USD",
    val currencySymbol: String = "$",
)

/**
 * Set when the user already has an offer in the group: the screen then edits that offer.
 */
data class EditModeState(
    val isEditMode: Boolean = false,
    val originalPrice: Double? = null,
    val originalQuantity: Int? = null,
)

/**
 * Loading, error and quantity-picker flags shared by every enter-price screen. [copy] is open so
 * that screens with more flags keep them when only these change.
 */
open class EnterPriceUiState(
    open val isLoading: Boolean = true,
    open val errorMessage: String? = null,
    open val showQuantityPicker: Boolean = false,
) {
    /**
     * Returns the base type, so a subclass that does not override this loses its own flags on
     * every withLoading or withError.
     */
    open fun copy(
        isLoading: Boolean = this.isLoading,
        errorMessage: String? = this.errorMessage,
        showQuantityPicker: Boolean = this.showQuantityPicker,
    ): EnterPriceUiState = EnterPriceUiState(isLoading, errorMessage, showQuantityPicker)
}

/**
 * State of an enter-price screen, copied part by part by the shared view model.
 */
interface EnterPriceState<S : EnterPriceState<S>> {
    val pricing: PricingState
    val ui: EnterPriceUiState
    val editMode: EditModeState

    /**
     * Each copy must return the concrete state and leave the other two parts as they are.
     */
    fun copyWithPricing(pricing: PricingState): S

    fun copyWithUi(ui: EnterPriceUiState): S

    fun copyWithEditMode(editMode: EditModeState): S
}

/**
 * ui.copy dispatches to any override, so screen-specific flags survive the loading change.
 */
fun <S : EnterPriceState<S>> S.withLoading(isLoading: Boolean): S = copyWithUi(ui.copy(isLoading = isLoading))

/**
 * A null message clears the error.
 */
fun <S : EnterPriceState<S>> S.withError(message: String?): S = copyWithUi(ui.copy(errorMessage = message))
