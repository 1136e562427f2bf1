package com.zenbevia.mobile.sdk.feature.enterprice

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zenbevia.mobile.sdk.ScreenTestBase
import com.zenbevia.mobile.sdk.core.common.platform.PlatformContext
import com.zenbevia.mobile.sdk.core.common.result.SdkResult as DataResult
import com.zenbevia.mobile.sdk.core.ui.SdkResult
import com.zenbevia.mobile.sdk.data.transaction.AuctionRepository
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.AuctionEnterPriceCoordinator
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceParams
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceResult
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.AuctionEnterPriceScreenEmbedded
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AuctionEnterPriceScreenTest : ScreenTestBase() {
    /**
     * Overloads the base launch with a fixed event and marketplace, so a test varies only the
     * offer group.
     */
    private fun launch(offerGroupId: String = "og-floor") = launch {
        backend.koin.get<AuctionEnterPriceCoordinator>().launch(PlatformContext(), AuctionEnterPriceParams(offerGroupId, "evt-1", "mp-auction"))
    }

    private fun closeTutorial() {
        waitForText("How the auction works")
        // Two presses are needed: the first closes "How the auction works" and the second closes
        // the "Higher bids, better chances" step that follows.
        press("Got it", "Got it")
    }

    @Test
    fun `coordinator - typing, suggested price and quantity give the result`() {
        val result = launch()
        closeTutorial()
        press("8", "5")
        compose.onNodeWithText("$85").assertExists()
        compose.onNodeWithText("Good chance").assertExists()

        // Tapping a suggestion replaces the typed 85 with its price, and the chance level is
        // recomputed.
        compose.onNodeWithText("Min. ask").performClick()
        compose.onNodeWithText("$50").assertExists()
        compose.onNodeWithText("Poor chance").assertExists()

        compose.onNodeWithText("Qty 1").performClick()
        // "3" also labels a keypad key, so the last matching node is taken, the picker option
        // drawn over the screen.
        compose.onAllNodesWithText("3").onLast().performClick()
        compose.onNodeWithText("Qty 3").assertExists()
        compose.onNodeWithText("Submit bid").performClick()

        val data = (result.get() as SdkResult.Success).data
        // The result carries the suggestion's 50, not the typed 85, along with the chosen quantity
        // and currency.
        assertEquals(listOf("og-floor", 50.0, 3, "USD"), listOf(data.offerGroupId, data.price, data.quantity, data.currencyCode))
        assertTrue(data.chancesToken != null)
    }

    @Test
    fun `back gives Cancelled and a load failure shows its message`() {
        val cancelled = launch()
        closeTutorial()
        // Back ends the launch with Cancelled rather than an error.
        compose.onNodeWithContentDescription("Back").performClick()
        assertEquals(SdkResult.Cancelled, cancelled.get())

        launch("og-missing")
        waitForText("Offer group og-missing not found")
    }

    @Test
    fun `embedded screen hands the price to the host`() {
        var received: AuctionEnterPriceResult? = null
        compose.setContent {
            // The embedded screen is composed directly, without a coordinator, and reports success
            // only through onSuccess.
            AuctionEnterPriceScreenEmbedded(AuctionEnterPriceParams("og-balcony", "evt-1", "mp-auction"), onSuccess = { received = it })
        }
        closeTutorial()
        press("6", "0", "Submit bid")
        // The callback fires asynchronously, so the test polls for it for up to 10 seconds.
        compose.waitUntil(10_000) { received != null }
        assertEquals(60.0, received!!.price, 0.0)
    }

    @Test
    fun `tutorial walks through its steps, chance level opens the table at the current level`() {
        launch()
        waitForText("How the auction works")
        compose.onNodeWithText("Got it").performClick()
        compose.onNodeWithText("Higher bids, better chances").assertExists()
        compose.onNodeWithText("Got it").performClick()
        compose.onNodeWithText("Higher bids, better chances").assertDoesNotExist()

        press("7", "0")
        // 70 gives OK chance, and tapping the indicator opens the chances table.
        compose.onNodeWithText("OK chance").performClick()
        compose.onNodeWithText("Your chances").assertExists()
        // The table row containing OK chance must carry selected semantics, as ChancesTable sets
        // for the active level.
        compose.onNode(isSelected() and hasAnyDescendant(hasText("OK chance"))).assertExists()
        compose.onNodeWithText("Got it").performClick()
        compose.onNodeWithText("Your chances").assertDoesNotExist()
    }

    @Test
    fun `an active offer opens in edit mode`() {
        // Places a bid of 85 for 2 before launching, so the screen loads an existing offer.
        runBlocking {
            backend.signIn()
            val auctions = backend.koin.get<AuctionRepository>()
            val token = (auctions.getChances("og-floor") as DataResult.Success).data.token
            auctions.placeBid("og-floor", 85.0, 2, token, "USD")
        }
        val result = launch()
        // Edit mode shows "View receipt", skips the tutorial and prefills the offer's price and
        // quantity.
        waitForText("View receipt")
        compose.onNodeWithText("How the auction works").assertDoesNotExist()
        compose.onNodeWithText("$85").assertExists()
        compose.onNodeWithText("Qty 2").assertExists()

        press("6", "0")
        // The main button's label and enabled state follow the typed value. After 6 and 0 it reads
        // Submit bid but is disabled; after clearing and typing 9 and 0 it is enabled. Clearing
        // back to the original value restores View receipt.
        compose.onNodeWithText("Submit bid").assertIsNotEnabled()
        press("⌫", "⌫", "9", "0")
        compose.onNodeWithText("Submit bid").assertIsEnabled()
        press("⌫", "⌫", "View receipt")

        val data = (result.get() as SdkResult.Success).data
        // Choosing View receipt returns the existing offer's price and quantity.
        assertEquals(85.0 to 2, data.price to data.quantity)
    }
}
