package com.zenbevia.mobile.sdk.core.model.exchange

/**
 * Represents a category on the exchange.
 *
 * @property id The category identifier.
 * @property name The category name.
 * @property code The category code.
 * @property detail The category detail description.
 * @property rules The category rules.
 * @property type The category type.
 * @property sectionCodes The section codes associated with this category.
 * @property displaySettings The display settings for UI rendering.
 * @property verifyPaymentMethodEnabled Whether payment method verification is enabled.
 * @property dynamicPricingEnabled Whether dynamic pricing is enabled.
 * @property minBidPrice The minimum bid price.
 * @property maxBidPrice The maximum bid price.
 * @property isSoldOut Whether this category is sold out.
 */
public data class ExchangeCategory(
    val id: Long,
    val name: String,
    val code: String? = null,
    val detail: String? = null,
    val rules: String? = null,
    val type: CategoryType? = null,
    val sectionCodes: List<Long> = emptyList(),
    val displaySettings: DisplaySettings? = null,
    val verifyPaymentMethodEnabled: Boolean = false,
    val dynamicPricingEnabled: Boolean = false,
    val minBidPrice: Double? = null,
    val maxBidPrice: Double? = null,
    val isSoldOut: Boolean = false,
) {
    /**
     * Gets the category colors from display settings.
     */
    public val colors: List<String>
        get() = displaySettings?.allColors ?: emptyList()
}
