/*
 * Extension helpers that return a copy of AuctionEnterPriceState with one UI or auction field
 * replaced, leaving pricing and edit mode unchanged.
 */
@file:JvmName("AuctionEnterPriceStateKt")

package com.zenbevia.mobile.sdk.feature.transaction.enterprice.model

import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.tutorial.AuctionTutorialStep

fun AuctionEnterPriceState.withChancesTooltip(visible: Boolean): AuctionEnterPriceState =
    copy(ui = ui.copy(isChancesTooltipVisible = visible))

/**
 * Calling with only visible resets the step to TOOLTIP, so hiding the tutorial also rewinds it.
 */
fun AuctionEnterPriceState.withTutorial(
    visible: Boolean,
    step: AuctionTutorialStep = AuctionTutorialStep.TOOLTIP
): AuctionEnterPriceState =
    copy(ui = ui.copy(isTutorialVisible = visible, tutorialStep = step))

fun AuctionEnterPriceState.withTutorialStep(step: AuctionTutorialStep): AuctionEnterPriceState =
    copy(ui = ui.copy(tutorialStep = step))

/**
 * Passing null clears the level; NEGLIGIBLE makes isCtaEnabled false.
 */
fun AuctionEnterPriceState.withChanceLevel(level: ChanceLevel?): AuctionEnterPriceState =
    copy(auction = auction.copy(currentChanceLevel = level))
