/*
 * Backs the auction review screen. On creation it loads the offer group and builds the checkout
 * context and pricing from it plus the launch params. Placing the bid uses only the params. Every
 * outcome goes out through one ResultEmitterDelegate: a placed bid, an edit request or a cancel.
 */
package com.zenbevia.mobile.sdk.feature.transaction.checkout.auction.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.checkout.CheckoutContext
import com.zenbevia.mobile.sdk.core.model.checkout.CheckoutPricing
import com.zenbevia.mobile.sdk.core.model.checkout.CheckoutResult
import com.zenbevia.mobile.sdk.core.ui.ResultEmitter
import com.zenbevia.mobile.sdk.core.ui.ResultEmitterDelegate
import com.zenbevia.mobile.sdk.core.ui.ScreenResult
import com.zenbevia.mobile.sdk.core.ui.viewModelExceptionHandler
import com.zenbevia.mobile.sdk.data.offergroup.OfferGroupRepository
import com.zenbevia.mobile.sdk.data.transaction.AuctionRepository
import com.zenbevia.mobile.sdk.feature.transaction.checkout.auction.model.AuctionCheckoutParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of the auction checkout: the bid, once its offer group has loaded, and its pricing.
 */
data class AuctionCheckoutState(
    val checkout: CheckoutContext.Auction? = null,
    val pricing: CheckoutPricing? = null,
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
)

/**
 * Shows the bid and places it through [AuctionRepository]; "edit" and back hand control back.
 */
internal class AuctionCheckoutViewModel(
    private val params: AuctionCheckoutParams,
    private val offerGroupRepository: OfferGroupRepository,
    private val auctionRepository: AuctionRepository,
) : ViewModel(), ResultEmitter<CheckoutResult> {

    /**
     * isLoading starts as true, so the place button stays disabled until the first load finishes.
     */
    private val _state = MutableStateFlow(AuctionCheckoutState())
    val state: StateFlow<AuctionCheckoutState> = _state.asStateFlow()

    private val resultEmitter = ResultEmitterDelegate<CheckoutResult>()
    override val results: Flow<ScreenResult<CheckoutResult>> = resultEmitter.results

    init {
        viewModelScope.launch(viewModelExceptionHandler) {
            // On failure checkout stays null and the error message is shown; nothing in this class
            // starts the load again.
            when (val result = offerGroupRepository.getOfferGroup(params.offerGroupId)) {
                is SdkResult.Success -> {
                    val checkout = CheckoutContext.Auction(
                        offerGroup = result.data,
                        quantity = params.quantity,
                        eventId = params.eventId,
                        marketplaceId = params.marketplaceId,
                        bidAmount = params.bidAmount,
                    )
                    // Replaces the whole state, which also clears any earlier error. Pricing is
                    // derived from the checkout's subtotal.
                    _state.update { AuctionCheckoutState(checkout, CheckoutPricing.create(checkout.subtotal), isLoading = false) }
                }
                is SdkResult.Error -> _state.update { it.copy(isLoading = false, errorMessage = result.error.message) }
            }
        }
    }

    fun onPlaceBidClicked() {
        // Stops a bid from being placed before the offer group loads, and stops a second request
        // while one runs.
        if (_state.value.checkout == null || _state.value.isLoading) return
        _state.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch(viewModelExceptionHandler) {
            // Sends the launch params rather than the loaded offer group. The repository returns
            // an error when nobody is signed in, and that error then shows as the message.
            val result = auctionRepository.placeBid(
                params.offerGroupId, params.bidAmount, params.quantity, params.chancesToken, params.currency,
            )
            // On failure isLoading goes back to false, so the same bid can be retried with the
            // same button.
            when (result) {
                // The backend's offer id is both the order and the confirmation of a bid.
                is SdkResult.Success -> resultEmitter.success(CheckoutResult.success(result.data.id, result.data.id, result.data))
                is SdkResult.Error -> _state.update { it.copy(isLoading = false, errorMessage = result.error.message) }
            }
        }
    }

    /**
     * Edit is reported as a success carrying editRequested, which lets the host tell it apart from
     * back, which cancels.
     */
    fun onEditClicked() = resultEmitter.success(CheckoutResult.editRequested())

    fun onBackPressed() = resultEmitter.cancel()
}
