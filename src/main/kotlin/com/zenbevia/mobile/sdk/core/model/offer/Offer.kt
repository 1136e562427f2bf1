/*
 * Holds one offer's identity, amounts, dates, payment and shipping details, with defaults that let
 * a bare id build a valid instance. Its boolean getters read from status, subStatus or the retry
 * count and keep no state of their own, so they always match the current fields.
 */
package com.zenbevia.mobile.sdk.core.model.offer

import com.zenbevia.mobile.sdk.core.model.common.Address
import com.zenbevia.mobile.sdk.core.model.payment.PaymentMethodSummary
import com.zenbevia.mobile.sdk.core.model.price.TokenPrice
import kotlin.time.Instant

/**
 * Main offer model.
 */
data class Offer(
    val id: String,
    val offerGroupId: String? = null,
    val numberOfTokens: Int = 0,
    val amount: Double? = null,
    val status: OfferStatus = OfferStatus.DEFAULT,
    val subStatus: OfferSubStatus = OfferSubStatus.NONE,
    val chance: ChanceLevel? = null,
    val tokenPrice: TokenPrice? = null,
    val autoPayEnabled: Boolean = false,
    val displayArchive: Boolean = false,
    val purchaseDate: Instant? = null,
    val selectionStartDate: Instant? = null,
    val selectionEndDate: Instant? = null,
    val retryEndTime: Instant? = null,
    val retryAttemptsLeft: Int? = null,
    val offerGroupDescription: String? = null,
    val paymentMethod: PaymentMethodSummary? = null,
    val shippingAddress: Address? = null,
    val checkoutResaleText: String? = null,
) {
    /**
     * These flags and requiresManualPayment pass straight through to OfferStatus, so what each one
     * means is decided there.
     */
    val isDefault: Boolean get() = status.isDefault
    val isWon: Boolean get() = status.isWon
    val isLost: Boolean get() = status.isLost
    val isPaymentSuccessful: Boolean get() = status.isPaymentSuccessful
    /**
     * Payment failure, refund and cancellation read subStatus rather than status.
     */
    val isPaymentFailed: Boolean get() = subStatus.isPaymentFailed
    val isRefunded: Boolean get() = subStatus.isRefunded
    val isCancelled: Boolean get() = subStatus.isCancelled
    val requiresManualPayment: Boolean get() = status.requiresManualPayment
    /**
     * A null count counts as zero, so null or 0 gives false and 2 gives true. Negative counts also
     * give false.
     */
    val canRetry: Boolean get() = (retryAttemptsLeft ?: 0) > 0
}
