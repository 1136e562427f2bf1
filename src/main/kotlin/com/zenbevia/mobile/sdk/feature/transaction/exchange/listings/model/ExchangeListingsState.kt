package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model

import com.zenbevia.mobile.sdk.core.model.event.Event
import com.zenbevia.mobile.sdk.core.model.exchange.ExchangeCategory
import com.zenbevia.mobile.sdk.core.model.exchange.SalesGroupTree

/**
 * Screen state for ExchangeListings input.
 */
data class ExchangeListingsState(
    val navigation: NavigationState = NavigationState(),
    val content: ContentState = ContentState(),
    val selection: SelectionState = SelectionState(),
    val ui: ListingsUiState = ListingsUiState()
) {
    /**
     * Whether the screen has items to display (derived from content).
     */
    val hasItems: Boolean
        get() = content.visibleItems.isNotEmpty()

    /**
     * Get header title based on navigation state.
     */
    val headerTitle: String?
        get() = navigation.currentParentId?.let { parentId ->
            findSalesGroup(content.salesGroupTree, parentId)?.name
        }

    /**
     * Whether back button should be visible.
     */
    val showBackButton: Boolean
        get() = !navigation.isAtRoot

    companion object {
        val INITIAL = ExchangeListingsState()
    }
}

fun ExchangeListingsState.withLoading(isLoading: Boolean): ExchangeListingsState =
    copy(ui = ui.copy(isLoading = isLoading))

/**
 * Any error also ends loading.
 */
fun ExchangeListingsState.withError(message: String?): ExchangeListingsState =
    copy(ui = ui.copy(isLoading = false, errorMessage = message))

/**
 * Loading ends and any earlier error is cleared.
 */
fun ExchangeListingsState.withInitialData(
    event: Event,
    salesGroupTree: SalesGroupTree?,
    exchangeCategories: Map<Long, ExchangeCategory>,
    visibleItems: List<ExchangeListItem>,
    maxQuantity: Int
): ExchangeListingsState =
    copy(
        content = content.copy(
            event = event,
            salesGroupTree = salesGroupTree,
            exchangeCategories = exchangeCategories,
            visibleItems = visibleItems
        ),
        selection = selection.copy(maxQuantity = maxQuantity),
        ui = ui.copy(isLoading = false, errorMessage = null)
    )

/**
 * The current parent is pushed before being replaced, and listOfNotNull skips it at the root.
 * Entering 5 from the root gives stack [] and parent 5; entering 9 next gives stack [5] and parent
 * 9.
 */
fun ExchangeListingsState.withNavigateInto(
    salesGroupId: Long,
    visibleItems: List<ExchangeListItem>
): ExchangeListingsState =
    copy(
        navigation = navigation.copy(
            salesGroupStack = navigation.salesGroupStack + listOfNotNull(navigation.currentParentId),
            currentParentId = salesGroupId
        ),
        content = content.copy(visibleItems = visibleItems)
    )

/**
 * Pops one level: the last stacked id becomes the current parent, and the stack shrinks by one. At
 * the root the stack is empty, so the parent stays null and the stack stays empty.
 */
fun ExchangeListingsState.withNavigateBack(
    visibleItems: List<ExchangeListItem>
): ExchangeListingsState =
    copy(
        navigation = navigation.copy(
            salesGroupStack = navigation.salesGroupStack.dropLast(1),
            currentParentId = navigation.salesGroupStack.lastOrNull()
        ),
        content = content.copy(visibleItems = visibleItems)
    )

/**
 * Clamps into 1..maxQuantity, so 0 becomes 1 and 12 with a max of 10 becomes 10. coerceIn throws
 * if maxQuantity is below 1.
 */
fun ExchangeListingsState.withQuantity(quantity: Int): ExchangeListingsState =
    copy(selection = selection.copy(quantity = quantity.coerceIn(1, selection.maxQuantity)))

fun ExchangeListingsState.withQuantityPicker(visible: Boolean): ExchangeListingsState =
    copy(ui = ui.copy(showQuantityPicker = visible))

/**
 * Loading ends, but a shown error message is kept.
 */
fun ExchangeListingsState.withExchangeCategories(
    exchangeCategories: Map<Long, ExchangeCategory>,
    visibleItems: List<ExchangeListItem>
): ExchangeListingsState =
    copy(
        content = content.copy(
            exchangeCategories = exchangeCategories,
            visibleItems = visibleItems
        ),
        ui = ui.copy(isLoading = false)
    )

/**
 * Find a SalesGroupTree node by ID in the tree.
 *
 * @param root The tree to search
 * @param id The sales group ID to find
 * @return The SalesGroupTree node, or null if not found
 */
private fun findSalesGroup(root: SalesGroupTree?, id: Long): SalesGroupTree? {
    if (root == null) return null
    if (root.id == id) return root
    // Depth-first and pre-order, so the first match is returned if ids repeat. Recursion depth
    // grows with the tree height.
    return root.children.firstNotNullOfOrNull { child ->
        findSalesGroup(child, id)
    }
}

/**
 * Get children of a sales group node.
 *
 * @param root The tree to search
 * @param parentId The sales group ID (null for root)
 * @return List of child SalesGroupTree nodes
 */
fun getSalesGroupChildren(root: SalesGroupTree?, parentId: Long?): List<SalesGroupTree> {
    if (root == null) return emptyList()
    // A null parentId means the root's own children. An id not found in the tree yields an empty
    // list, not the root's children.
    return if (parentId == null) root.children else findSalesGroup(root, parentId)?.children ?: emptyList()
}

/**
 * Get category IDs for a specific sales group.
 *
 * @param root The tree to search
 * @param parentId The sales group ID (null for root)
 * @return List of category IDs belonging to this sales group
 */
fun getSalesGroupCategoryIds(root: SalesGroupTree?, parentId: Long?): List<Long> {
    if (root == null) return emptyList()
    // Same lookup as getSalesGroupChildren: null reads the root's categoryIds, and an unknown id
    // gives an empty list.
    return if (parentId == null) root.categoryIds else findSalesGroup(root, parentId)?.categoryIds ?: emptyList()
}
