/*
 * Renders one tappable exchange list entry as a rounded row, with an optional colored strip
 * painted along its left edge. ExchangeListItemRow reads its palette from LocalSdkColors and lets
 * the item's enabled flag choose the background, the text color, whether taps fire and whether a
 * trailing arrow appears. The row sits inside a Box. When the item has colors, ColorStrip is added
 * after the row in that Box so it draws on top, sized to the same bounds, with matching rounded
 * left corners. The previews wrap the row in SdkThemeProvider so the color lookup has a provider.
 */
package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenbevia.mobile.sdk.core.common.theme.SdkTheme
import com.zenbevia.mobile.sdk.core.localization.Res
import com.zenbevia.mobile.sdk.core.localization.transaction_soldOut
import com.zenbevia.mobile.sdk.core.ui.theme.LocalSdkColors
import com.zenbevia.mobile.sdk.core.ui.theme.SdkThemeProvider
import com.zenbevia.mobile.sdk.core.ui.theme.toColor
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListItem
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ListItemType
import org.jetbrains.compose.resources.stringResource

/** Minimum height of the item row body. */
private val ROW_MIN_HEIGHT = 72.dp

/** Corner radius of the rounded row surface. */
private val ROW_CORNER_RADIUS = 16.dp

/** Width of the left-side color strip. */
private val COLOR_STRIP_WIDTH = 8.dp

/** Size of the trailing arrow icon shown on enabled items. */
private val ARROW_ICON_SIZE = 24.dp

/**
 * A single item row in an exchange list screen.
 *
 * Optional content is shown via [ExchangeListItem.priceText],
 * [ExchangeListItem.details], and [ExchangeListItem.isSoldOut] fields.
 * The background color reflects [ExchangeListItem.isEnabled]. When
 * [ExchangeListItem.colors] are provided, a left-side color strip is drawn;
 * multiple colors are rendered as a vertical gradient.
 *
 * @param item     The item to display.
 * @param onClick  Called when the row is tapped; ignored when
 *                 [ExchangeListItem.isEnabled] is `false`.
 * @param modifier Applied to the outermost [Box] container.
 */
@Composable
fun ExchangeListItemRow(
    item: ExchangeListItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Colors come from the composition local, so the row must be composed under a provider that
    // supplies them.
    val sdkColors = LocalSdkColors.current
    // Background and primary text both follow isEnabled, while the secondary text color is the
    // same in both states.
    val rowBg = if (item.isEnabled) {
        sdkColors.action.bgAction
    } else {
        sdkColors.action.bgActionDisabled
    }
    val rowText = if (item.isEnabled) {
        sdkColors.action.textOnAction
    } else {
        sdkColors.action.textOnActionDisabled
    }
    val rowTextSecondary = sdkColors.action.textOnActionSecondary

    // The Box exists so ColorStrip can overlay the row through matchParentSize. Clip is applied
    // before clickable, so the tap ripple stays inside the rounded shape. With isEnabled false,
    // clickable ignores taps and onClick is never called.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(ROW_CORNER_RADIUS))
            .clickable(enabled = item.isEnabled, onClick = onClick),
    ) {
        // The minimum height of 72dp lets the row grow when the title and details each wrap to two
        // lines. The 24dp start padding, wider than the 16dp end padding, keeps text clear of the
        // 8dp strip drawn over the left edge.
        Row(
            modifier = Modifier
                .heightIn(min = ROW_MIN_HEIGHT)
                .fillMaxWidth()
                .background(rowBg, RoundedCornerShape(ROW_CORNER_RADIUS))
                .padding(
                    start = 24.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // weight(1f) gives this column whatever width remains after the trailing price and
            // arrow group is measured. Long titles therefore ellipsize instead of pushing the
            // price off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = item.title,
                        modifier = Modifier.weight(1f),
                        color = rowText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                // A null details value adds no child, so no 4dp gap is inserted for it; a non-null
                // empty string would still take a slot.
                item.details?.let { details ->
                    Text(
                        text = details,
                        color = rowTextSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The sold-out label uses the danger status color in every state. It does not
                // affect tapping, which depends only on isEnabled.
                if (item.isSoldOut) {
                    Text(
                        text = stringResource(Res.string.transaction_soldOut),
                        color = sdkColors.status.textDanger,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
            // This trailing group keeps its natural width, so it is measured before the weighted
            // text column takes the rest.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The price has no maxLines or overflow limit, so a long price can wrap within the
                // width this group takes.
                item.priceText?.let { price ->
                    Text(
                        text = price,
                        color = rowText,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                // The arrow appears only for enabled rows. Its null contentDescription keeps
                // accessibility services from announcing it.
                if (item.isEnabled) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(ARROW_ICON_SIZE),
                        tint = rowTextSecondary,
                    )
                }
            }
        }

        // Declared after the Row, the strip draws over it. matchParentSize takes the Box's final
        // size without joining its measurement, so the strip always spans the full row height.
        if (item.colors.isNotEmpty()) {
            ColorStrip(
                colors = item.colors,
                modifier = Modifier.matchParentSize(),
            )
        }
    }
}

/**
 * Left-side vertical color strip, drawn over the left edge of
 * [ExchangeListItemRow].
 *
 * - **Single color** — flat fill.
 * - **Multiple colors** — [Brush.verticalGradient] cycling through all supplied
 *   colors from top to bottom.
 *
 * Colors that resolve to [Color.Unspecified] are skipped.
 */
@Composable
private fun ColorStrip(colors: List<String>, modifier: Modifier = Modifier) {
    // Only the start corners are rounded, with the row's radius, so the strip follows the row's
    // curved left edge and keeps a square right edge.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = ROW_CORNER_RADIUS, bottomStart = ROW_CORNER_RADIUS)),
    ) {
        // Hex strings that toColor turns into Color.Unspecified are dropped. If none survive,
        // nothing is drawn inside this Box.
        val resolved = colors.map { hex -> hex.toColor() }.filter { it != Color.Unspecified }
        if (resolved.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(COLOR_STRIP_WIDTH)
                    .then(
                        if (resolved.size > 1) {
                            // With two or more colors, the vertical gradient spaces them evenly
                            // from top to bottom; for example, three colors sit at the top, middle
                            // and bottom.
                            Modifier.background(Brush.verticalGradient(resolved))
                        } else {
                            // Exactly one resolved color gives a flat fill.
                            Modifier.background(resolved.first())
                        },
                    ),
            )
        }
    }
}

// -- Previews ----------------------------------------------------------------

@Preview
@Composable
private fun ExchangeListItemRowPreview() {
    // Enabled exchange item with only a title, showing the enabled colors and the arrow.
    SdkThemeProvider(SdkTheme()) {
        ExchangeListItemRow(
            item = ExchangeListItem(id = "uah", title = "Гривня", isEnabled = true, type = ListItemType.Exchange(1L, "Гривня")),
            onClick = {},
        )
    }
}

/**
 * A disabled, sold-out item shows the disabled colors, the details line, the price, the sold-out
 * label and no arrow.
 */
@Preview
@Composable
private fun ExchangeListItemRowSoldOutPreview() {
    SdkThemeProvider(SdkTheme()) {
        ExchangeListItemRow(
            item = ExchangeListItem(
                id = "tarif-1",
                title = "Тариф 100 грн",
                priceText = "100 грн",
                details = "Немає в наявності",
                isEnabled = false,
                isSoldOut = true,
                type = ListItemType.Exchange(2L, "Тариф 100 грн"),
            ),
            onClick = {},
        )
    }
}

/**
 * Sales-group item with a details line, enabled, so it keeps the arrow.
 */
@Preview
@Composable
private fun ExchangeListItemRowSalesGroupPreview() {
    SdkThemeProvider(SdkTheme()) {
        ExchangeListItemRow(
            item = ExchangeListItem(
                id = "sg-retail",
                title = "Роздрібні",
                details = "3 тарифи",
                isEnabled = true,
                isSoldOut = false,
                type = ListItemType.SalesGroup(3L, "Роздрібні"),
            ),
            onClick = {},
        )
    }
}

@Preview
@Composable
private fun ExchangeListItemRowNoColorsPreview() {
    SdkThemeProvider(SdkTheme()) {
        ExchangeListItemRow(
            item = ExchangeListItem(id = "renewal", title = "Продовження", isEnabled = true, type = ListItemType.Exchange(4L, "Продовження")),
            onClick = {},
        )
    }
}
