/*
 * Holds a fixed composable that renders AuctionStartTooltip with sample date strings and a
 * call-to-action callback that does nothing.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.tutorial

import androidx.compose.runtime.Composable

object AuctionStartTooltipLambdas {
    val lambda: @Composable () -> Unit = {
        AuctionStartTooltip(
            editDeadline = "Fri, Feb 16",
            announceTime = "Sat, Feb 17",
            onCtaClicked = {}
        )
    }
}
