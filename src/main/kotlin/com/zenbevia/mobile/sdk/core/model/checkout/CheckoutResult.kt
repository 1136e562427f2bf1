package com.zenbevia.mobile.sdk.core.model.checkout

import com.zenbevia.mobile.sdk.core.model.offer.Offer

/**
 * Result from the checkout screen.
 *
 * Indicates whether the checkout completed successfully and provides
 * the resulting offer if successful.
 *
 * @property success Whether the checkout completed successfully
 * @property orderId The order ID if payment was completed
 * @property confirmationNumber The confirmation number after payment
 * @property offer The resulting offer data
 * @property errorMessage Error description if checkout failed
 * @property editRequested Whether the user wants to edit items (go back)
 */
data class CheckoutResult(
    val success: Boolean,
    val orderId: String? = null,
    val confirmationNumber: String? = null,
    val offer: Offer? = null,
    val errorMessage: String? = null,
    val editRequested: Boolean = false
) {
    /**
     * A success result is counted as success only when an order ID is present and no edit was
     * requested, so a success flag alone never makes this true.
     */
    val isSuccess: Boolean get() = success && orderId != null && !editRequested
    /**
     * An edit request is neither success nor failure, so callers must check editRequested
     * separately to send the user back to the item list.
     */
    val isFailure: Boolean get() = !success && !editRequested

    /**
     * Each factory sets exactly one outcome; building a result directly can mix the flags, for
     * example success together with editRequested.
     */
    companion object {
        /** Creates a success result with order details */
        fun success(
            orderId: String,
            confirmationNumber: String,
            offer: Offer? = null
        ) = CheckoutResult(
            success = true,
            orderId = orderId,
            confirmationNumber = confirmationNumber,
            offer = offer
        )

        /** Creates a failure result */
        fun failure(errorMessage: String) = CheckoutResult(
            success = false,
            errorMessage = errorMessage
        )

        /** Creates an edit-requested result */
        fun editRequested() = CheckoutResult(
            success = false,
            editRequested = true
        )
    }
}
