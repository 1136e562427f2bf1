/*
 * Names the two states, tooltip and tutorial, that AuctionTutorialOverlay switches between.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.tutorial

enum class AuctionTutorialStep {
    TOOLTIP,
    TUTORIAL
}
