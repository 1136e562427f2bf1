/*
 * Draws a full-screen tutorial layer that takes in taps and shows one of two panels, chosen by
 * step. The start tooltip's call-to-action calls onNextClicked, and the tutorial graph's confirm
 * calls onConfirmClicked.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.tutorial

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun AuctionTutorialOverlay(
    step: AuctionTutorialStep,
    isSeated: Boolean,
    editDeadline: String,
    announceTime: String,
    onNextClicked: () -> Unit,
    onConfirmClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // The tap detector has an empty handler, so taps are taken in by the overlay and
                // trigger nothing. It is keyed on Unit, so it is not restarted when the overlay
                // recomposes.
                detectTapGestures { /* consume ALL taps */ }
            }
    ) {
        // Each enum value maps to one panel.
        when (step) {
            AuctionTutorialStep.TOOLTIP -> AuctionStartTooltip(
                editDeadline = editDeadline,
                announceTime = announceTime,
                onCtaClicked = onNextClicked
            )
            AuctionTutorialStep.TUTORIAL -> AuctionTutorialGraph(
                isSeated = isSeated,
                onConfirmClicked = onConfirmClicked
            )
        }
    }
}
