/*
 * Tests the pure exchange-listings logic. FilterExchangeItemsUseCase turns a sales-group tree and
 * a map of categories into the rows for one level. The copy-returning state helpers handle
 * drill-down navigation and quantity clamping. Each row is reduced to "id:enabled:soldOut" so a
 * whole level can be compared as one list.
 */
package com.zenbevia.mobile.sdk.feature.exchange

import com.zenbevia.mobile.sdk.core.model.exchange.ExchangeCategory
import com.zenbevia.mobile.sdk.core.model.exchange.SalesGroupTree
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.domain.FilterExchangeItemsUseCase
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListingsState
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.SelectionState
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.withNavigateBack
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.withNavigateInto
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.withQuantity
import org.junit.Assert.assertEquals
import org.junit.Test

class ExchangeListingsRulesTest {
    /**
     * Keyed by id. Id 9, which group 11 refers to, is deliberately absent, and category 3 sits
     * only under the sold-out group 20.
     */
    private val categories = listOf(
        ExchangeCategory(id = 1, name = "A"),
        ExchangeCategory(id = 2, name = "B", isSoldOut = true),
        ExchangeCategory(id = 3, name = "Loose"),
    ).associateBy { it.id }
    /**
     * The root holds three groups: 10 with categories and a subgroup, 20 sold out, and 30 with
     * nothing in it.
     */
    private val tree = SalesGroupTree(
        id = 0, name = "root",
        children = listOf(
            SalesGroupTree(id = 10, name = "Group", categoryIds = listOf(1, 2), children = listOf(SalesGroupTree(id = 11, name = "Inner", categoryIds = listOf(9)))),
            SalesGroupTree(id = 20, name = "Gone", categoryIds = listOf(3), soldOut = true),
            SalesGroupTree(id = 30, name = "Empty"),
        ),
    )
    private val filter = FilterExchangeItemsUseCase()

    /**
     * A null parentId asks for the root level.
     */
    private fun summary(parentId: Long?) = filter(parentId, tree, categories).map { "${it.id}:${it.isEnabled}:${it.isSoldOut}" }

    @Test
    fun `root lists the groups and only unassigned categories, drillable groups enabled`() {
        // Categories 1, 2 and 3 all belong to groups, so none show at the root. Group 10 can be
        // drilled into, 20 is sold out, and 30 is disabled because it is empty.
        assertEquals(listOf("sg_10:true:false", "sg_20:false:true", "sg_30:false:false"), summary(null))
        // With no tree at all, every category in the map becomes a row.
        assertEquals(3, filter(null, null, categories).size)
    }

    @Test
    fun `a group lists its subgroups and its own categories, sold-out ones disabled`() {
        // Subgroups come before categories. Group 11 is enabled although its only category id, 9,
        // is missing from the map.
        assertEquals(listOf("sg_11:true:false", "cat_1:true:false", "cat_2:false:true"), summary(10))
        // Group 11 yields nothing, because its id 9 matches no known category.
        assertEquals(emptyList<String>(), summary(11))
    }

    @Test
    fun `navigation keeps a stack of parents`() {
        // Each step returns a new state; entering 11 pushes the previous parent, 10, onto the
        // stack.
        val deep = ExchangeListingsState().withNavigateInto(10, emptyList()).withNavigateInto(11, emptyList())
        assertEquals(listOf(10L) to 11L, deep.navigation.salesGroupStack to deep.navigation.currentParentId)
        val back = deep.withNavigateBack(emptyList())
        assertEquals(emptyList<Long>() to 10L, back.navigation.salesGroupStack to back.navigation.currentParentId)
        // A second back from parent 10 pops to the root.
        assertEquals(true, back.withNavigateBack(emptyList()).navigation.isAtRoot)
    }

    @Test
    fun `quantity is clamped to 1 and the maximum`() {
        val state = ExchangeListingsState(selection = SelectionState(maxQuantity = 8))
        // Below 1 is raised to 1, and above maxQuantity 8 is lowered to 8.
        assertEquals(1, state.withQuantity(0).selection.quantity)
        assertEquals(8, state.withQuantity(12).selection.quantity)
        assertEquals(3, state.withQuantity(3).selection.quantity)
    }
}
