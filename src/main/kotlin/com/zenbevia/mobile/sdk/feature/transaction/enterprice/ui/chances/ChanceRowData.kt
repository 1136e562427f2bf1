/*
 * Carries one chances-table row: its level, its cell texts, and an active flag that defaults to
 * false.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.chances

import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel

internal data class ChanceRowData(
    val level: ChanceLevel,
    val cells: List<String>,
    val isActive: Boolean = false,
)
