package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.domain

import com.zenbevia.mobile.sdk.core.model.exchange.ExchangeCategory
import com.zenbevia.mobile.sdk.core.model.exchange.SalesGroupTree
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListItem
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ListItemType

/**
 * Filters and organizes exchange items based on selected category.
 */
class FilterExchangeItemsUseCase {

    /**
     * Filters exchange items based on the selected sales group.
     *
     * @param parentId The ID of the sales group to filter by (null for root level)
     * @param salesGroupTree The navigation tree with child sales groups
     * @param exchangeCategories Map of exchange category ID to category data
     * @return Filtered list of items to display
     */
    operator fun invoke(
        parentId: Long?,
        salesGroupTree: SalesGroupTree?,
        exchangeCategories: Map<Long, ExchangeCategory>
    ): List<ExchangeListItem> {
        // With no tree every category is shown at one level and parentId is ignored.
        if (salesGroupTree == null) {
            return buildFlatExchangeList(exchangeCategories)
        }

        val currentGroup = if (parentId != null) {
            // An unknown parentId falls back to the root's children, but the category list still
            // follows the non-null branch, using the root's own categoryIds rather than the
            // unassigned set.
            findSalesGroup(salesGroupTree, parentId) ?: salesGroupTree
        } else {
            salesGroupTree
        }

        val items = mutableListOf<ExchangeListItem>()

        // Add child sales groups as expandable items
        currentGroup.children.forEach { childGroup ->
            items.add(buildSalesGroupItem(childGroup, exchangeCategories))
        }

        // At root level (parentId == null), show all exchange categories not assigned to any
        // sales group in the tree.
        // Deeper levels only show categories explicitly assigned to the selected sales group.
        if (parentId == null) {
            // Walks the whole tree, not just currentGroup, so a category assigned at any depth is
            // hidden from the root and appears only under its group.
            val assignedIds = collectAllCategoryIds(salesGroupTree)
            exchangeCategories.values
                .filter { it.id !in assignedIds }
                .forEach { category -> items.add(buildExchangeItem(category)) }
        } else {
            // Keeps the group's categoryIds order; IDs missing from exchangeCategories are skipped
            // silently, and a repeated ID yields a repeated item.
            currentGroup.categoryIds.forEach { categoryId ->
                exchangeCategories[categoryId]?.let { category ->
                    items.add(buildExchangeItem(category))
                }
            }
        }

        return items
    }

    /**
     * Collects all category IDs assigned to any sales group in the tree.
     */
    private fun collectAllCategoryIds(tree: SalesGroupTree): Set<Long> {
        val ids = mutableSetOf<Long>()
        ids.addAll(tree.categoryIds)
        tree.children.forEach { child -> ids.addAll(collectAllCategoryIds(child)) }
        return ids
    }

    private fun buildFlatExchangeList(
        exchangeCategories: Map<Long, ExchangeCategory>
    ): List<ExchangeListItem> {
        return exchangeCategories.values.map { category ->
            buildExchangeItem(category)
        }
    }

    private fun buildSalesGroupItem(
        salesGroup: SalesGroupTree,
        exchangeCategories: Map<Long, ExchangeCategory>
    ): ExchangeListItem {
        // A group is drillable only if it has subgroups or categories; a sold-out group is never
        // drillable even with content, so isEnabled is false for it.
        val hasDrillableContent = salesGroup.children.isNotEmpty() || salesGroup.categoryIds.isNotEmpty()

        // Merges the colors of all the group's categories, dropping duplicates in first-seen
        // order; e.g. [red, blue] and [blue, green] give [red, blue, green].
        val colors = salesGroup.categoryIds
            .mapNotNull { exchangeCategories[it]?.colors }
            .flatten()
            .distinct()

        return ExchangeListItem(
            id = "sg_${salesGroup.id}",
            title = salesGroup.name,
            details = salesGroup.details,
            isSoldOut = salesGroup.soldOut,
            colors = colors,
            isEnabled = hasDrillableContent && !salesGroup.soldOut,
            isPrivate = salesGroup.containsPrivateOfferGroups,
            type = ListItemType.SalesGroup(salesGroup.id, salesGroup.name)
        )
    }

    private fun buildExchangeItem(category: ExchangeCategory): ExchangeListItem {
        return ExchangeListItem(
            id = "cat_${category.id}",
            title = category.name,
            details = category.detail,
            isSoldOut = category.isSoldOut,
            colors = category.colors,
            isEnabled = !category.isSoldOut,
            isPrivate = false,
            type = ListItemType.Exchange(category.id, category.name)
        )
    }

    /**
     * Depth-first search returning the first match, so with duplicate IDs the earliest one in
     * pre-order wins.
     */
    private fun findSalesGroup(root: SalesGroupTree, id: Long): SalesGroupTree? {
        if (root.id == id) return root
        for (child in root.children) {
            val found = findSalesGroup(child, id)
            if (found != null) return found
        }
        return null
    }
}
