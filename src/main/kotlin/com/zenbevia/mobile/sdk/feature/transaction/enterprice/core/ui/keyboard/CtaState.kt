package com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.ui.keyboard

/**
 * What the keypad's main button does: submit the price, or show the receipt of an unchanged offer.
 */
enum class CtaState {
    /**
     * The default whenever the receipt button is not shown.
     */
    SUBMIT,
    RECEIPT,
}
