package com.zenbevia.mobile.sdk.feature.exchange

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zenbevia.mobile.sdk.ScreenTestBase
import com.zenbevia.mobile.sdk.core.common.platform.PlatformContext
import com.zenbevia.mobile.sdk.core.ui.SdkResult
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ExchangeListingsCoordinator
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListingsParams
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListingsResult
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ui.ExchangeListingsScreenEmbedded
import com.zenbevia.mobile.sdk.stubs.backend.BackendStandIn
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ExchangeListingsScreenTest : ScreenTestBase() {
    private fun launch() = launch {
        backend.koin.get<ExchangeListingsCoordinator>().launch(PlatformContext(), ExchangeListingsParams("evt-1", "mp-exchange"))
    }

    @Test
    fun `drill into a group, reload on quantity, back up, and Cancelled at the top`() {
        val result = launch()
        // Loading is asynchronous, so the first level only appears after a wait.
        waitForText("Lower Bowl")
        compose.onNodeWithText("Parking lot B").assertExists()
        // The row is matched together with its click action, because the text alone may match more
        // than one node.
        compose.onNode(hasText("Suites") and hasClickAction()).assertIsNotEnabled()

        compose.onNodeWithText("Lower Bowl").performClick()
        compose.onNodeWithText("Section 102").assertExists()
        // At the default quantity of 1, no category in this group is sold out.
        compose.onNodeWithText("Sold out").assertDoesNotExist()

        compose.onNodeWithContentDescription("Quantity").performClick()
        compose.onNodeWithText("3").performClick()
        waitForText("Sold out")
        compose.onNode(hasText("Section 102") and hasClickAction()).assertIsNotEnabled()

        // Back from the group returns to the root level, where Upper Deck is listed.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("Upper Deck").assertExists()
        // Back at the root ends the flow with Cancelled.
        compose.onNodeWithContentDescription("Back").performClick()
        assertEquals(SdkResult.Cancelled, result.get())
    }

    @Test
    fun `tapping a category gives its result`() {
        val result = launch()
        waitForText("Lower Bowl")
        compose.onNodeWithText("Lower Bowl").performClick()
        // Sideline is one more level between Lower Bowl and the section.
        compose.onNodeWithText("Sideline").performClick()
        compose.onNodeWithText("Section 101").performClick()

        // The result carries id 11, both launch ids, the default quantity of 1 and the name of the
        // tapped row.
        assertEquals(
            SdkResult.Success(ExchangeListingsResult(11L, "evt-1", "mp-exchange", 1, "Section 101")),
            result.get(),
        )
    }

    @Test
    fun `embedded screen offers Retry after an error`() {
        // Stopping the server before composing makes the first load fail.
        backend.server.stop()
        var cancelled = false
        compose.setContent {
            ExchangeListingsScreenEmbedded(ExchangeListingsParams("evt-1", "mp-exchange"), onCancelled = { cancelled = true })
        }
        waitForText("Retry")

        val restarted = BackendStandIn(BackendStandIn.bundledData(), URI(backend.baseUrl).port)
        restarted.start()
        try {
            compose.onNodeWithText("Retry").performClick()
            waitForText("Lower Bowl")
            compose.onNodeWithContentDescription("Back").performClick()
            // Backing out of the embedded root calls onCancelled; the test waits up to 10 s for
            // it.
            compose.waitUntil(10_000) { cancelled }
        } finally {
            // Runs even when an assertion fails, so the port is released for later tests.
            restarted.stop()
        }
    }
}
