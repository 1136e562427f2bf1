package com.zenbevia.mobile.sdk.core.model.exchange

import kotlin.time.Instant

/**
 * Represents a bid on the exchange.
 *
 * @property id The bid identifier.
 * @property categoryId The category identifier.
 * @property categoryName The category name.
 * @property price The bid price.
 * @property quantity The bid quantity.
 * @property status The bid status.
 * @property expireTime The expiration time.
 * @property expirationType The expiration type.
 * @property expirationOptionCode The expiration option code.
 */
public data class ExchangeBid(
    val id: String,
    val categoryId: Long,
    val categoryName: String?,
    val price: Double,
    val quantity: Int,
    val status: ExchangeBidStatus,
    val expireTime: Instant?,
    val expirationType: String?,
    val expirationOptionCode: String?,
) {
    /**
     * Checks if the bid is active (open).
     */
    public val isActive: Boolean
        get() = status == ExchangeBidStatus.OPEN
}
