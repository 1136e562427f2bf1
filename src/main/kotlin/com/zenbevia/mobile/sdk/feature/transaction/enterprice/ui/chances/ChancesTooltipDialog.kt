/*
 * Builds and shows the dialog that explains chance levels. createChancesTooltipData resolves every
 * string resource into a ChancesTooltipData: title, subtitle, two column headers, one row per
 * level and the close label. Because stringResource is composable, that builder must run during
 * composition. ChancesTooltipDialog renders the data, and ChancesTable draws a header row plus the
 * level rows through the private TableRow. Both the dialog's dismiss request and its close button
 * call the same onDismiss, so the caller hides the dialog in one place.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.chances

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.zenbevia.mobile.sdk.core.localization.Res
import com.zenbevia.mobile.sdk.core.localization.button_tutorial_close
import com.zenbevia.mobile.sdk.core.localization.transaction_price_chances_header_level
import com.zenbevia.mobile.sdk.core.localization.transaction_price_chances_header_meaning
import com.zenbevia.mobile.sdk.core.localization.transaction_price_chances_meaning_good
import com.zenbevia.mobile.sdk.core.localization.transaction_price_chances_meaning_great
import com.zenbevia.mobile.sdk.core.localization.transaction_price_chances_meaning_negligible
import com.zenbevia.mobile.sdk.core.localization.transaction_price_chances_meaning_ok
import com.zenbevia.mobile.sdk.core.localization.transaction_price_chances_meaning_poor
import com.zenbevia.mobile.sdk.core.localization.transaction_price_chances_title
import com.zenbevia.mobile.sdk.core.localization.transaction_price_tutorial_subtitle_ga
import com.zenbevia.mobile.sdk.core.localization.transaction_price_tutorial_subtitle_seated
import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel
import com.zenbevia.mobile.sdk.core.ui.theme.LocalSdkColors
import com.zenbevia.mobile.sdk.core.ui.transaction.tutorial.TooltipButton
import org.jetbrains.compose.resources.stringResource

/**
 * Builds the chances table: one row a level, from GREAT down, with [level]'s row marked active.
 * The subtitle speaks of seats only for a seated offer group.
 */
@Composable
internal fun createChancesTooltipData(level: ChanceLevel?, isSeated: Boolean): ChancesTooltipData {
    // mapOf keeps insertion order, so rows come out GREAT, GOOD, OK, POOR, NEGLIGIBLE from top to
    // bottom. Only these five levels get a row; any ChanceLevel left out of this map would never
    // appear in the table.
    val meanings = mapOf(
        ChanceLevel.GREAT to Res.string.transaction_price_chances_meaning_great,
        ChanceLevel.GOOD to Res.string.transaction_price_chances_meaning_good,
        ChanceLevel.OK to Res.string.transaction_price_chances_meaning_ok,
        ChanceLevel.POOR to Res.string.transaction_price_chances_meaning_poor,
        ChanceLevel.NEGLIGIBLE to Res.string.transaction_price_chances_meaning_negligible,
    )
    return ChancesTooltipData(
        title = stringResource(Res.string.transaction_price_chances_title),
        subtitle = stringResource(
            if (isSeated) Res.string.transaction_price_tutorial_subtitle_seated else Res.string.transaction_price_tutorial_subtitle_ga,
        ),
        headers = listOf(
            stringResource(Res.string.transaction_price_chances_header_level),
            stringResource(Res.string.transaction_price_chances_header_meaning),
        ),
        rows = meanings.map { (rowLevel, meaning) ->
            ChanceRowData(
                level = rowLevel,
                cells = listOf(getChanceLevelDisplay(rowLevel).first, stringResource(meaning)),
                isActive = rowLevel == level,
            )
        },
        ctaText = stringResource(Res.string.button_tutorial_close),
    )
}

/**
 * Dialog explaining the chance levels, with the current one marked.
 */
@Composable
internal fun ChancesTooltipDialog(data: ChancesTooltipData, onDismiss: () -> Unit) {
    val colors = LocalSdkColors.current
    // onDismissRequest covers the system back action and taps outside the dialog.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.background(colors.core.bg, RoundedCornerShape(16.dp)).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(text = data.title, color = colors.core.text, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            Text(text = data.subtitle, color = colors.core.textSecondary, style = MaterialTheme.typography.bodyMedium)
            // Headers and rows are passed separately because the header row is styled differently
            // and is never marked selected.
            ChancesTable(data.headers, data.rows)
            // The close button reuses onDismiss, so closing by button or by outside tap takes the
            // same path.
            TooltipButton(text = data.ctaText, onClick = onDismiss)
        }
    }
}

/**
 * The table of chance levels; the active row stands out and is marked selected for accessibility.
 */
@Composable
internal fun ChancesTable(headers: List<String>, rows: List<ChanceRowData>) {
    val colors = LocalSdkColors.current
    Column(modifier = Modifier.fillMaxWidth()) {
        // The header uses bold text in the default colour with no background or selection
        // semantics.
        TableRow(headers, FontWeight.Bold, Modifier)
        rows.forEach { row ->
            TableRow(
                cells = row.cells,
                weight = if (row.isActive) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier
                    .semantics { selected = row.isActive }
                    .background(if (row.isActive) colors.core.bgContainer else colors.core.bg, RoundedCornerShape(8.dp)),
                color = getChanceLevelColor(row.level),
            )
        }
    }
}

@Composable
private fun TableRow(cells: List<String>, weight: FontWeight, modifier: Modifier, color: Color = LocalSdkColors.current.core.text) {
    // Every cell has weight 1f. Header and level rows both carry two cells, so the columns line up
    // across the table. The colour default reads the theme at the point of the call.
    Row(modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp)) {
        cells.forEach { cell ->
            Text(text = cell, color = color, fontWeight = weight, modifier = Modifier.weight(1f))
        }
    }
}
