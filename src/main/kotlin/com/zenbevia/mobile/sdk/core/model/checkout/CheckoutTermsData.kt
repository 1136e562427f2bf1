package com.zenbevia.mobile.sdk.core.model.checkout

/**
 * Terms and conditions to be presented during checkout.
 *
 * @property eventId Event identifier
 * @property disclaimer Legal disclaimer text
 * @property items List of terms and conditions items
 */
data class CheckoutTermsData(
    val eventId: String,
    val disclaimer: String?,
    val items: List<CheckoutTermItem>
) {
    /**
     * EMPTY uses a blank eventId and no items, so callers cannot tell it from real data by eventId
     * alone; compare against EMPTY itself.
     */
    companion object {
        /**
         * Empty terms data.
         */
        val EMPTY = CheckoutTermsData(
            eventId = "",
            disclaimer = null,
            items = emptyList()
        )
    }
}
