package com.zenbevia.mobile.sdk.core.model.price

/**
 * Represents a discount
 */
data class Discount(
    val id: String,
    val name: String,
    val advertisementString: String? = null,
    val requirementMissingMessage: String? = null
)
