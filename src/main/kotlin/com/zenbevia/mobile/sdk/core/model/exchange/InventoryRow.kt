package com.zenbevia.mobile.sdk.core.model.exchange

/**
 * Represents an inventory row.
 *
 * @property code The row code.
 * @property name The row name.
 */
public data class InventoryRow(
    val code: Long,
    val name: String,
)
