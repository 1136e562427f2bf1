package com.zenbevia.mobile.sdk.core.model.exchange

/**
 * A tree node in the browse hierarchy.
 */
data class SalesGroupTree(
    /** Node ID */
    val id: Long,
    /** Node name */
    val name: String,
    /** Node title */
    val title: String? = null,
    /** Node details/description */
    val details: String? = null,
    /** Minimum listing price */
    val minPrice: Double? = null,
    /** Maximum listing price */
    val maxPrice: Double? = null,
    /** Sold out indicator */
    val soldOut: Boolean = false,
    /** Child nodes for further navigation */
    val children: List<SalesGroupTree> = emptyList(),
    /** Sections of this node */
    val sections: List<InventorySection> = emptyList(),
    /** Category IDs of this node */
    val categoryIds: List<Long> = emptyList(),
    /** Display settings */
    val displaySettings: DisplaySettings? = null,
    /** Contains private offer groups */
    val containsPrivateOfferGroups: Boolean = false,
) {
    /**
     * Whether this node has children for further navigation.
     */
    val hasChildren: Boolean
        get() = children.isNotEmpty()

    /**
     * Whether this node has category IDs.
     */
    val hasCategories: Boolean
        get() = categoryIds.isNotEmpty()

    /**
     * Whether this node can be navigated (has children or categories).
     */
    val isNavigable: Boolean
        get() = hasChildren || hasCategories

    /**
     * Display text for the minimum price, or null when no minimum price is set.
     */
    val priceRangeText: String?
        get() = minPrice?.let { "From $$it" }
}
