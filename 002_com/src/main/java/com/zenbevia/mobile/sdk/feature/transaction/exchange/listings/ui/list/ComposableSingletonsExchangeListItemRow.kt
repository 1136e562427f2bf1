package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListItem
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ListItemType

/**
 * Singleton composable lambdas that render [ExchangeListItemRow] with sample items.
 */
internal object ComposableSingletonsExchangeListItemRow {
    /**
     * Exchange row with subtitle, price and two colour swatches, showing the fullest layout.
     */
    internal val lambda1868766288: @Composable () -> Unit = @Composable {
        ExchangeListItemRow(
            item = ExchangeListItem(
                id = "1",
                title = "General Admission",
                subtitle = "Section A, Row 1-10",
                price = "From $50.00",
                isSelected = false,
                colorHexList = listOf("#FF5722", "#2196F3"),
                showArrow = true,
                showCheckbox = false,
                dataRef = ListItemType.Exchange(exchangeId = 1L, title = "General Admission"),
            ),
            onClick = remember { {} },
        )
    }

    /**
     * Sales-group row with a null price and three swatches; its id carries an "sg_" prefix while
     * the exchange samples use bare numbers.
     */
    internal val lambda2033577507: @Composable () -> Unit = @Composable {
        ExchangeListItemRow(
            item = ExchangeListItem(
                id = "sg_1",
                title = "Lower Bowl",
                subtitle = "Sections 100-120",
                price = null,
                isSelected = false,
                colorHexList = listOf("#4CAF50", "#8BC34A", "#CDDC39"),
                showArrow = true,
                showCheckbox = false,
                dataRef = ListItemType.SalesGroup(salesGroupId = 1L, title = "Lower Bowl"),
            ),
            onClick = remember { {} },
        )
    }

    /**
     * Row with a null subtitle and an empty colour list, covering the layout when both are absent.
     */
    internal val lambda2061535521: @Composable () -> Unit = @Composable {
        ExchangeListItemRow(
            item = ExchangeListItem(
                id = "3",
                title = "Standing Room Only",
                subtitle = null,
                price = "From $25.00",
                isSelected = false,
                colorHexList = emptyList(),
                showArrow = true,
                showCheckbox = false,
                dataRef = ListItemType.Exchange(exchangeId = 3L, title = "Standing Room Only"),
            ),
            onClick = remember { {} },
        )
    }

    /**
     * Selected row with the arrow hidden and a single swatch, the only sample with isSelected
     * true.
     */
    internal val lambda2085371518: @Composable () -> Unit = @Composable {
        ExchangeListItemRow(
            item = ExchangeListItem(
                id = "2",
                title = "VIP Section",
                subtitle = "Premium seating with exclusive access",
                price = null,
                isSelected = true,
                colorHexList = listOf("#9C27B0"),
                showArrow = false,
                showCheckbox = false,
                dataRef = ListItemType.Exchange(exchangeId = 2L, title = "VIP Section"),
            ),
            onClick = remember { {} },
        )
    }
}
