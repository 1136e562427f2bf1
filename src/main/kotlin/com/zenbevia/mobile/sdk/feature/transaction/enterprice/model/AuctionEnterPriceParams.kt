/*
 * Input for the auction enter-price flow: it names the offer group, event and marketplace, and
 * defaults to a quantity of one and a default EnterPriceConfig.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.model

import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.EnterPriceConfig
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.EnterPriceParams

data class AuctionEnterPriceParams(
    override val offerGroupId: String,
    override val eventId: String,
    override val marketplaceId: String,
    override val initialQuantity: Int = 1,
    override val config: EnterPriceConfig = EnterPriceConfig(),
) : EnterPriceParams
