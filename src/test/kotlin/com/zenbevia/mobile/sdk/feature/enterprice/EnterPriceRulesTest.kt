/*
 * Pins down the enter-price rules as plain synchronous calls, with no coroutines or UI. It covers
 * keypad editing and price validation against the chances thresholds and the offer group. It also
 * covers the edit-mode flags that AuctionEnterPriceState derives, and which suggested prices
 * appear for each demand level. All tests share one ladder of thresholds, an average offer price
 * of 72.5 and a reserve price of 40.
 */
package com.zenbevia.mobile.sdk.feature.enterprice

import com.zenbevia.mobile.sdk.core.model.offer.AuctionChances
import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel
import com.zenbevia.mobile.sdk.core.model.offer.ChanceThresholds
import com.zenbevia.mobile.sdk.core.model.offer.Demand
import com.zenbevia.mobile.sdk.core.model.offer.OfferGroup
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.EditModeState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.model.PricingState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.util.PriceInputHandler
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.ValidatePriceInputUseCase
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.resolver.AuctionStringResolver
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.util.AuctionSuggestedPriceContext
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.util.createAuctionSuggestedPrices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EnterPriceRulesTest {
    /**
     * The ladder that every expected chance level below is read against.
     */
    private val thresholds = ChanceThresholds(poor = 50.0, low = 65.0, good = 80.0, great = 100.0)
    /**
     * The second value, 72.5, is the one that comes back later as the "avg" suggestion.
     */
    private val chances = AuctionChances(null, 72.5, thresholds, "token", Demand.HIGH)
    private val offerGroup = OfferGroup(id = "og", marketplaceId = "mp", description = "Floor", reservePrice = 40.0)

    @Test
    fun `keypad keeps one decimal point, two decimals and no leading zero`() {
        val handler = PriceInputHandler()
        // Folds the keys from an empty input, feeding each output into the next call, just as
        // successive key presses would.
        fun type(vararg keys: String) = keys.fold("") { input, key -> handler.onKeyPressed(input, key) }
        // A leading decimal point gets a zero in front, so "." then "5" reads "0.5".
        assertEquals("0.5", type(".", "5"))
        // A leading zero is replaced by the next digit rather than kept.
        assertEquals("7", type("0", "7"))
        // The second point is ignored, and a third decimal digit is dropped, so the 5 is lost.
        assertEquals("12.34", type("1", "2", ".", ".", "3", "4", "5"))
        // Clearing removes only the last character.
        assertEquals("12.3", handler.onClearPressed("12.34"))
        assertEquals(12.3, handler.parse("12.3"), 0.0)
        assertEquals("72.5", handler.format(72.5))
    }

    @Test
    fun `validation refuses negligible and non-positive prices`() {
        val validate = ValidatePriceInputUseCase()
        // 85 lies between good 80 and great 100, so the level is GOOD.
        assertEquals(ChanceLevel.GOOD, validate(85.0, chances, offerGroup).chanceLevel)
        // 45 is under the poor threshold of 50, so it is refused. Yet meetsMinimum still holds for
        // it, which shows the two are separate checks.
        assertFalse(validate(45.0, chances, offerGroup).isValid)
        assertTrue(validate(45.0, chances, offerGroup).meetsMinimum)
        assertFalse(validate(0.0, chances, offerGroup).isValid)
        // Without an offer group, even a GOOD price is not valid.
        assertFalse(validate(85.0, chances, null).isValid)
    }

    @Test
    fun `edit mode refuses a lower price and offers the receipt while nothing changed`() {
        // The price is parsed from the input, and empty input gives 0.0. The original bid is 85
        // for 2 tickets.
        fun state(input: String, quantity: Int) = AuctionEnterPriceState(
            pricing = PricingState(priceInput = input, price = input.toDoubleOrNull() ?: 0.0, quantity = quantity),
            auction = AuctionState(offerGroup = offerGroup, currentChanceLevel = ChanceLevel.GOOD),
            editMode = EditModeState(isEditMode = true, originalPrice = 85.0, originalQuantity = 2),
        )
        // When nothing is typed and the quantity is unchanged, the receipt is offered and the
        // button stays enabled.
        assertTrue(state("", 2).showReceiptCta)
        assertTrue(state("", 2).isCtaEnabled)
        // Changing only the quantity is enough to hide the receipt.
        assertFalse(state("", 3).showReceiptCta)
        // 60 is below the original 85, so the button is disabled.
        assertFalse(state("60", 2).isCtaEnabled)
        assertTrue(state("60", 2).isBelowOriginalPrice)
        assertTrue(state("90", 2).isCtaEnabled)
    }

    @Test
    fun `suggested prices follow demand`() {
        // Only the three price labels are distinct, so each suggestion can be identified by its
        // label alone.
        val labels = object : AuctionStringResolver {
            override fun title() = ""
            override fun subtitle() = ""
            override fun demandHigh() = ""
            override fun demandExceedsSupply() = ""
            override fun minAskLabel() = "ask"
            override fun minOfferLabel() = "offer"
            override fun avgOfferLabel() = "avg"
        }
        // Each suggestion is reduced to label, price and selection, so whole lists compare in one
        // assertEquals.
        fun suggestions(demand: Demand) = createAuctionSuggestedPrices(
            AuctionSuggestedPriceContext(reservePrice = 40.0, minQualifyingPrice = 60.0, chances = chances, demand = demand),
            labels,
        ).map { Triple(it.label, it.price, it.isSelected) }

        // With HIGH demand, only the ask at the reserve price of 40 and the 72.5 average appear,
        // and the ask is selected.
        assertEquals(listOf(Triple("ask", 40.0, true), Triple("avg", 72.5, false)), suggestions(Demand.HIGH))
        // This demand adds an "offer" at 50.0, which matches the poor threshold rather than the
        // minQualifyingPrice of 60. The offer entry takes the selection from the ask.
        assertEquals(
            listOf(Triple("ask", 40.0, false), Triple("offer", 50.0, true), Triple("avg", 72.5, false)),
            suggestions(Demand.DEMAND_EXCEEDS_SUPPLY),
        )
    }
}
