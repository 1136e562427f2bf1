package com.zenbevia.mobile.sdk.core.model.payout

import kotlin.time.Instant

/**
 * Represents a registered payout method.
 *
 * @property id Unique identifier.
 * @property type The payout method type.
 * @property accountName Optional account name.
 * @property status Current status.
 * @property createdAt When the method was added.
 */
data class PayoutMethod(
    val id: String,
    val type: PayoutType,
    val accountName: String? = null,
    val status: PayoutMethodStatus = PayoutMethodStatus.ACTIVE,
    val createdAt: Instant? = null,
)
