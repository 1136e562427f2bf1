/*
 * Holds four fixed composable lambdas, each passing one hand-built ExchangeListItem to
 * ExchangeListItemRow with a no-op click handler kept by remember. The samples vary the item's
 * inputs: an exchange row with a price and two colours, a sales-group row with no price and three
 * colours, an exchange row with no details and an empty colour list, and a disabled row.
 */
package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListItem
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ListItemType

/**
 * Singleton composable lambdas that render [ExchangeListItemRow] with sample items.
 */
internal object ComposableSingletonsExchangeListItemRow {
    internal val exchangeRow: @Composable () -> Unit = @Composable {
        // The Exchange type ties the row to a category id and name, and here the name repeats the
        // title.
        ExchangeListItemRow(
            item = ExchangeListItem(
                id = "1",
                title = "General Admission",
                details = "Section A, Row 1-10",
                priceText = "From $50.00",
                colors = listOf("#FF5722", "#2196F3"),
                isEnabled = true,
                type = ListItemType.Exchange(categoryId = 1L, categoryName = "General Admission"),
            ),
            onClick = remember { {} },
        )
    }

    internal val salesGroupRow: @Composable () -> Unit = @Composable {
        // SalesGroup carries its own id and name instead of a category, and priceText is null, so
        // this sample covers a row without a price.
        ExchangeListItemRow(
            item = ExchangeListItem(
                id = "sg_1",
                title = "Lower Bowl",
                details = "Sections 100-120",
                priceText = null,
                colors = listOf("#4CAF50", "#8BC34A", "#CDDC39"),
                isEnabled = true,
                type = ListItemType.SalesGroup(id = 1L, name = "Lower Bowl"),
            ),
            onClick = remember { {} },
        )
    }

    internal val noColorsRow: @Composable () -> Unit = @Composable {
        // details is null and colors is empty, covering a row with neither a detail line nor any
        // colour entries.
        ExchangeListItemRow(
            item = ExchangeListItem(
                id = "3",
                title = "Standing Room Only",
                details = null,
                priceText = "From $25.00",
                colors = emptyList(),
                isEnabled = true,
                type = ListItemType.Exchange(categoryId = 3L, categoryName = "Standing Room Only"),
            ),
            onClick = remember { {} },
        )
    }

    /**
     * Disabled row with the arrow hidden and a single swatch, the only sample with isEnabled
     * false.
     */
    internal val disabledRow: @Composable () -> Unit = @Composable {
        ExchangeListItemRow(
            item = ExchangeListItem(
                id = "2",
                title = "VIP Section",
                details = "Premium seating with exclusive access",
                priceText = null,
                colors = listOf("#9C27B0"),
                isEnabled = false,
                type = ListItemType.Exchange(categoryId = 2L, categoryName = "VIP Section"),
            ),
            onClick = remember { {} },
        )
    }
}
