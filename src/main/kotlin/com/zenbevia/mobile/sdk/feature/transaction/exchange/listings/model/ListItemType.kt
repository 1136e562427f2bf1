package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model

/**
 * Represents different types of items in the unified listing.
 * 
 * The listings screen can display both categories and exchange offers.
 */
sealed interface ListItemType {
    
    /**
     * A sales group category identified by its id and name.
     */
    data class SalesGroup(
        val id: Long,
        val name: String
    ) : ListItemType
    
    /**
     * An exchange offer identified by its category id and category name.
     */
    data class Exchange(
        val categoryId: Long,
        val categoryName: String
    ) : ListItemType
}
