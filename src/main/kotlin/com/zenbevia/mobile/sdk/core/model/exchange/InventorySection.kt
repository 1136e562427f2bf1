package com.zenbevia.mobile.sdk.core.model.exchange

/**
 * A section in the inventory.
 */
data class InventorySection(
    /** Section code */
    val code: Long,
    /** Section name */
    val name: String,
    /** Rows in this section */
    val rows: List<InventoryRow> = emptyList(),
    /** Seating chart ID */
    val seatingChartId: String? = null,
    /** Available seat count */
    val availableSeatCount: Int? = null,
)
