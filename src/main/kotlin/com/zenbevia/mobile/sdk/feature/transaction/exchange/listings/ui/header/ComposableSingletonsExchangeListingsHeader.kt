/*
 * Holds two fixed composable lambdas that each build an ExchangeListingsHeaderProps sample and
 * pass it to ExchangeListingsHeader with no-op back and quantity callbacks. They differ only in
 * quantity and in whether the image URL is null, so together they cover both image cases.
 */
package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ui.header

import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Singleton composable lambdas that render [ExchangeListingsHeader] with sample props.
 */
internal object ComposableSingletonsExchangeListingsHeader {
    internal val headerWithoutImage: @Composable () -> Unit = @Composable {
        val props = ExchangeListingsHeaderProps(
            performerImageUrl = null,
            quantity = 2,
        )
        // remember keeps one empty lambda across recompositions, so each callback passed in stays
        // the same instance.
        ExchangeListingsHeader(
            props = props,
            onBackClick = remember { {} },
            onQuantityClick = remember { {} },
            modifier = Modifier.background(MaterialTheme.colorScheme.background),
        )
    }

    internal val headerWithImage: @Composable () -> Unit = @Composable {
        val props = ExchangeListingsHeaderProps(
            performerImageUrl = "https://example.com/image.jpg",
            quantity = 5,
        )
        ExchangeListingsHeader(
            props = props,
            onBackClick = remember { {} },
            onQuantityClick = remember { {} },
            modifier = Modifier.background(MaterialTheme.colorScheme.background),
        )
    }
}
