/*
 * Holds the listing options. DEFAULT keeps the constructor default, so loadSalesGroups is true.
 */
package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model

data class ExchangeListingsConfig(
    val loadSalesGroups: Boolean = true,
) {
    companion object {
        val DEFAULT = ExchangeListingsConfig()
    }
}
