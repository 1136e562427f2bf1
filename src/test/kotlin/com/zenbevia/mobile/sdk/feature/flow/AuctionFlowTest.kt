package com.zenbevia.mobile.sdk.feature.flow

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.zenbevia.mobile.sdk.ScreenTestBase
import com.zenbevia.mobile.sdk.core.common.platform.PlatformContext
import com.zenbevia.mobile.sdk.core.model.checkout.CheckoutResult
import com.zenbevia.mobile.sdk.core.ui.SdkResult
import com.zenbevia.mobile.sdk.data.auth.AuthRepository
import com.zenbevia.mobile.sdk.feature.transaction.flow.auction.AuctionFlowCoordinator
import com.zenbevia.mobile.sdk.feature.transaction.flow.auction.AuctionFlowParams
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AuctionFlowTest : ScreenTestBase() {
    private fun launch() = launch {
        backend.koin.get<AuctionFlowCoordinator>().launch(PlatformContext(), AuctionFlowParams("og-floor", "evt-1", "mp-auction"))
    }

    /**
     * Dismisses both intro steps, types the price keys and submits the bid.
     */
    private fun enterPrice(vararg keys: String) {
        waitForText("How the auction works")
        press("Got it", "Got it", *keys, "Submit bid")
    }

    /**
     * Text fields are found by their label text together with a set-text action, so plain labels
     * elsewhere are not matched.
     */
    private fun type(field: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(field)).performTextInput(text)

    @Test
    fun `signed out - price, sign in, check out gives the placed bid`() {
        val result = launch()
        waitForText("How the auction works")
        press("Got it", "Got it", "Qty 1")
        // Several nodes show the text 2, and the last one is the one used to pick 2 tickets.
        compose.onAllNodesWithText("2").onLast().performClick()
        // A price of 90 for 2 tickets gives the $180.00 shown on the review.
        press("9", "0", "Submit bid")

        waitForText("Sign in to place your bid")
        type("Email", "fan@example.com")
        // With only the email filled in, sign-in stays disabled.
        compose.onNodeWithText("Sign in").assertIsNotEnabled()
        type("Password", "wrong")
        press("Sign in")
        waitForText("Invalid email or password")

        // The field is cleared first, because text input adds to the existing "wrong" rather than
        // replacing it.
        compose.onNode(hasSetTextAction() and hasText("Password")).performTextClearance()
        type("Password", "secret123")
        press("Sign in")
        waitForText("Review your bid")
        compose.onNodeWithText("$180.00").assertExists()
        press("Place bid")

        val checkout = (result.get() as SdkResult.Success).data
        assertTrue(checkout.isSuccess)
        // The placed offer keeps the typed amount and the chosen ticket count.
        assertEquals(90.0 to 2, checkout.offer?.amount to checkout.offer?.numberOfTokens)
        // The sign-in made inside the flow remains in the SDK's auth repository after it ends.
        assertTrue(runBlocking { backend.koin.get<AuthRepository>().isAuthenticated() })
    }

    @Test
    fun `signed in - edit from checkout returns to the price, back at the first step cancels`() {
        // Signing in before launch means the flow goes from price to review without a sign-in
        // step.
        runBlocking { backend.signIn() }
        val result = launch()
        enterPrice("7", "0")
        waitForText("Review your bid")
        press("Edit bid")

        waitForText("Submit bid")
        // The edited price comes back in the input as "$70", with no decimals.
        compose.onNodeWithText("$70").assertExists()
        // Back at the first step ends the flow with Cancelled.
        compose.onNodeWithContentDescription("Back").performClick()
        assertEquals(SdkResult.Cancelled, result.get())
    }
}
