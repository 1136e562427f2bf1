package com.zenbevia.mobile.sdk.core.model.category

/**
 * Represents the detailed information about a category.
 */
data class CategoryDetails(
    val id: Long,
    val name: String,
    val code: String? = null,
    val detail: String? = null,
    val rules: String? = null,
    val type: CategoryType? = null,
    val accessibilityType: AccessibilityType? = null,
    val shippingAddressRequired: Boolean = false,
    val merchandiseDescription: String? = null,
    val merchandiseDeliveryMethod: DeliveryMethod? = null,
    val accessTokensPerInventory: Int? = null,
    val allowTokenAssignment: Boolean = false,
    val ticketLimit: Int? = null,
    val resaleAllowed: Boolean = true
)
