/*
 * Exposes the auction price-entry strings to callers through AuctionStringResolver. Seven
 * localized resources are read during composition and captured by an anonymous object whose
 * getters just return them. It must be called from a composable, but the resolver it returns holds
 * plain strings, so its getters can be called from anywhere.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zenbevia.mobile.sdk.core.localization.Res
import com.zenbevia.mobile.sdk.core.localization.demand_demandExceedsSupply
import com.zenbevia.mobile.sdk.core.localization.demand_high
import com.zenbevia.mobile.sdk.core.localization.transaction_price_averageOfferShort
import com.zenbevia.mobile.sdk.core.localization.transaction_price_minimumAskShort
import com.zenbevia.mobile.sdk.core.localization.transaction_price_minimumOfferShort
import com.zenbevia.mobile.sdk.core.localization.transaction_price_perItem_yoop
import com.zenbevia.mobile.sdk.core.localization.transaction_price_title
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.resolver.AuctionStringResolver
import org.jetbrains.compose.resources.stringResource

/**
 * Composable-scoped implementation of [AuctionStringResolver] that resolves
 * every getter eagerly via [stringResource] and returns a snapshot wrapped in
 * [remember], recreated whenever one of the resolved strings changes.
 */
@Composable
fun rememberAuctionStringResolver(): AuctionStringResolver {
    // All seven reads run on every composition with no branching, so the composable call order
    // stays the same each time.
    val title = stringResource(Res.string.transaction_price_title)
    val subtitle = stringResource(Res.string.transaction_price_perItem_yoop)
    val demandHigh = stringResource(Res.string.demand_high)
    val demandSurge = stringResource(Res.string.demand_demandExceedsSupply)
    val minAsk = stringResource(Res.string.transaction_price_minimumAskShort)
    val minOffer = stringResource(Res.string.transaction_price_minimumOfferShort)
    val avgOffer = stringResource(Res.string.transaction_price_averageOfferShort)

    // While none of the seven keys change, remember hands back the same resolver instance across
    // recompositions.
    return remember(title, subtitle, demandHigh, demandSurge, minAsk, minOffer, avgOffer) {
        object : AuctionStringResolver {
            override fun title(): String = title
            override fun subtitle(): String = subtitle
            override fun demandHigh(): String = demandHigh
            /**
             * The local is named demandSurge, but it holds the demand_demandExceedsSupply text.
             */
            override fun demandExceedsSupply(): String = demandSurge
            override fun minAskLabel(): String = minAsk
            override fun minOfferLabel(): String = minOffer
            override fun avgOfferLabel(): String = avgOffer
        }
    }
}
