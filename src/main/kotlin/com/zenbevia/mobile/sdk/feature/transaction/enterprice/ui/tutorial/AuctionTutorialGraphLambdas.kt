/*
 * Holds a composable showing AuctionTutorialGraph seated, with a confirm callback that does
 * nothing.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.tutorial

import androidx.compose.runtime.Composable

object AuctionTutorialGraphLambdas {
    val lambda: @Composable () -> Unit = {
        AuctionTutorialGraph(
            isSeated = true,
            onConfirmClicked = {}
        )
    }
}
