package com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.ui.price

/**
 * A price offered for one tap, with what it stands for (e.g. "Min. ask").
 */
data class SuggestedPrice(
    val price: Double,
    val label: String,
    val isSelected: Boolean = false,
    val imageUrl: String? = null,
    val hasInfoIcon: Boolean = false,
)
