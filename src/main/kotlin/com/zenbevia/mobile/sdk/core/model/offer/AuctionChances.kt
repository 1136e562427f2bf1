/*
 * Bundles an auction's chance level, average offer price, thresholds, token and demand.
 */
package com.zenbevia.mobile.sdk.core.model.offer

data class AuctionChances(
    val currentChance: ChanceLevel?,
    val averageOfferPrice: Double?,
    val chanceThresholds: ChanceThresholds,
    val token: String,
    val demand: Demand?
)
