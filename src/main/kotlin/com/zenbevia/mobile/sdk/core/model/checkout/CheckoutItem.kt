package com.zenbevia.mobile.sdk.core.model.checkout

/**
 * Represents a single purchasable item in the cart for checkout.
 *
 * @property id Unique item identifier
 * @property title Item title
 * @property description Optional item description
 * @property quantity Number of units
 * @property unitPrice Price per unit
 * @property totalPrice Total price for this line (quantity * unitPrice)
 * @property imageUrl Optional item image
 * @property categoryName Optional category name
 */
data class CheckoutItem(
    val id: String,
    val title: String,
    val description: String? = null,
    val quantity: Int,
    val unitPrice: Double,
    val totalPrice: Double = unitPrice * quantity,
    val imageUrl: String? = null,
    val categoryName: String? = null
)
