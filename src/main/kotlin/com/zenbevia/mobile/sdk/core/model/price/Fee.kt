package com.zenbevia.mobile.sdk.core.model.price

/**
 * Represents a fee
 */
data class Fee(
    val id: String,
    val name: String,
    val value: Double,
    val valueType: ValueType,
    val applicationLevel: ApplicationLevel,
    val responsibilityType: ResponsibilityType,
    val reason: FeeReason?
)
