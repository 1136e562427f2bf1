/*
 * Lists the delivery methods and turns text into one of them.
 */
package com.zenbevia.mobile.sdk.core.model.category

enum class DeliveryMethod {
    SHIPPING,
    PICKUP,
    DIGITAL;

    companion object {
        fun fromString(value: String?): DeliveryMethod? {
            // Matching ignores case. Null or unknown text yields null.
            return when (value?.uppercase()) {
                "SHIPPING" -> SHIPPING
                "PICKUP" -> PICKUP
                "DIGITAL" -> DIGITAL
                else -> null
            }
        }
    }
}
