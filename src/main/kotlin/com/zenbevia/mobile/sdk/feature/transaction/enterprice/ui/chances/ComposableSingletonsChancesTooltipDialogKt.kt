/*
 * Holds composable lambdas that build tooltip data with createChancesTooltipData for a level and a
 * boolean flag. Each then renders either the full ChancesTooltipDialog with a no-op callback or
 * only ChancesTable from the data's headers and rows.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.chances

import androidx.compose.runtime.Composable
import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel

internal object ComposableSingletonsChancesTooltipDialogKt {
    internal val goodSeatedDialog: @Composable () -> Unit = {
        val data = createChancesTooltipData(ChanceLevel.GOOD, true)
        ChancesTooltipDialog(data, {})
    }

    internal val okUnseatedDialog: @Composable () -> Unit = {
        val data = createChancesTooltipData(ChanceLevel.OK, false)
        ChancesTooltipDialog(data, {})
    }

    /**
     * Renders only the table, so the built title, subtitle and CTA text go unused.
     */
    internal val greatSeatedTable: @Composable () -> Unit = {
        val data = createChancesTooltipData(ChanceLevel.GREAT, true)
        ChancesTable(data.headers, data.rows)
    }

    internal val poorUnseatedTable: @Composable () -> Unit = {
        val data = createChancesTooltipData(ChanceLevel.POOR, false)
        ChancesTable(data.headers, data.rows)
    }
}
