package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.chances

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenbevia.mobile.sdk.core.common.theme.SdkTheme
import com.zenbevia.mobile.sdk.core.common.util.CurrencyFormatter
import com.zenbevia.mobile.sdk.core.localization.Res
import com.zenbevia.mobile.sdk.core.localization.chance_good
import com.zenbevia.mobile.sdk.core.localization.chance_great
import com.zenbevia.mobile.sdk.core.localization.chance_minimum
import com.zenbevia.mobile.sdk.core.localization.chance_negligible
import com.zenbevia.mobile.sdk.core.localization.chance_ok
import com.zenbevia.mobile.sdk.core.localization.chance_poor
import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel
import com.zenbevia.mobile.sdk.core.ui.theme.SdkThemeProvider
import com.zenbevia.mobile.sdk.core.ui.theme.LocalSdkColors

import org.jetbrains.compose.resources.stringResource

/**
 * Size in dp, applied to the info icon shown next to clickable levels.
 */
private const val INFO_ICON_SIZE = 16

/**
 * Widget that displays a color-coded text indicator for the chance of making an offer.
 *
 * The text color depends on the level.
 * NEGLIGIBLE level shows the minimum ask price, if one is known, in the danger color.
 *
 * @param level The chance level to display (GREAT, GOOD, OK, POOR, NEGLIGIBLE)
 * @param onClick Optional click handler; ignored for NEGLIGIBLE level
 * @param minimumAskPrice Current minimum ask price to display for NEGLIGIBLE level
 * @param currencyCode The currency code for formatting price
 * @param modifier Modifier for styling the component
 */
@Composable
fun ChanceLevelIndicator(
    level: ChanceLevel,
    onClick: (() -> Unit)? = null,
    minimumAskPrice: Double? = null,
    currencyCode: String? = "USD",
    modifier: Modifier = Modifier
) {
    val (text, color) = getChanceLevelDisplay(level, minimumAskPrice, currencyCode)
    // NEGLIGIBLE is never clickable, so a handler passed with that level is dropped and no info
    // icon is drawn.
    val isClickable = onClick != null && level != ChanceLevel.NEGLIGIBLE

    // The onClick null check repeats what isClickable already holds; it lets the compiler
    // smart-cast onClick to non-null inside the lambda.
    val clickableModifier = if (onClick != null && isClickable) {
        Modifier.clickable { onClick() }
    } else {
        Modifier
    }

    Row(
        modifier = modifier.then(clickableModifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            text = text,
            color = color,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )

        // The info icon appears only when a click does something, so its presence tells the user
        // the row is tappable.
        if (isClickable) {
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = "More info",
                modifier = Modifier.size(INFO_ICON_SIZE.dp),
                tint = color
            )
        }
    }
}

/**
 * Returns a pair of the localized text and the color for the given chance level.
 *
 * @param level The chance level to get display properties for
 * @param minimumAskPrice Current minimum ask price to display for NEGLIGIBLE level
 * @param currencyCode The currency code for formatting price
 */
@Composable
fun getChanceLevelDisplay(
    level: ChanceLevel,
    minimumAskPrice: Double? = null,
    currencyCode: String? = "USD"
): Pair<String, Color> {
    // Colors come from the current theme, so this must run inside SdkThemeProvider or the local
    // default applies.
    val colors = LocalSdkColors.current
    return when (level) {
        ChanceLevel.GREAT -> stringResource(Res.string.chance_great) to colors.status.textSuccess
        ChanceLevel.GOOD -> stringResource(Res.string.chance_good) to colors.status.textGood
        ChanceLevel.OK -> stringResource(Res.string.chance_ok) to colors.status.textCaution
        ChanceLevel.POOR -> stringResource(Res.string.chance_poor) to colors.status.textWarning
        ChanceLevel.NEGLIGIBLE -> {
            // For NEGLIGIBLE, show the minimum ask price when it is known
            val text = if (minimumAskPrice != null && minimumAskPrice > 0) {
                // The two trailing zeros are passed positionally after the named arguments;
                // reordering the formatter's parameters would change their meaning silently.
                val priceText = CurrencyFormatter.format(
                    amount = minimumAskPrice,
                    currencyCode = currencyCode,
                    showCurrencySymbol = true,
                    0,
                    0
                )
                stringResource(Res.string.chance_minimum, priceText)
            } else {
                stringResource(Res.string.chance_negligible)
            }
            // Both NEGLIGIBLE texts share the danger color, so callers can rely on color alone to
            // flag this level.
            text to colors.status.textDanger
        }
    }
}

/**
 * Gets the color associated with the chance level.
 */
@Composable
fun getChanceLevelColor(level: ChanceLevel): Color {
    // Only the color is used here, so no price is passed and the currency does not affect the
    // result.
    return getChanceLevelDisplay(level, null, "USD").second
}

@Preview
@Composable
private fun ChanceLevelIndicatorGreatPreview() {
    SdkThemeProvider(
        theme = SdkTheme()
    ) {
        ChanceLevelIndicator(
            level = ChanceLevel.GREAT,
            onClick = { /* Preview no-op */ }
        )
    }
}

@Preview
@Composable
private fun ChanceLevelIndicatorGoodPreview() {
    SdkThemeProvider(
        theme = SdkTheme()
    ) {
        ChanceLevelIndicator(
            level = ChanceLevel.GOOD,
            onClick = { /* Preview no-op */ }
        )
    }
}

@Preview
@Composable
private fun ChanceLevelIndicatorNoClickPreview() {
    SdkThemeProvider(
        theme = SdkTheme()
    ) {
        // Without onClick the row has no click handler and no info icon, even for a non-NEGLIGIBLE
        // level.
        ChanceLevelIndicator(
            level = ChanceLevel.OK
            // No onClick - no info icon shown
        )
    }
}
