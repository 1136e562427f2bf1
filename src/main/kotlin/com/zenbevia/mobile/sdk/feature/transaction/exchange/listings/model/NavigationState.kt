package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model

/**
 * Navigation state for category hierarchy navigation.
 * 
 * This data class tracks the user's position within the category tree,
 * maintaining a stack of sales group ids and the current parent context.
 */
data class NavigationState(
    val salesGroupStack: List<Long> = emptyList(),
    val currentParentId: Long? = null
) {
    /**
     * Whether we're currently at the root level.
     */
    val isAtRoot: Boolean
        get() = currentParentId == null
    
    /**
     * The depth of navigation from root.
     */
    val depth: Int
        get() = salesGroupStack.size
}
