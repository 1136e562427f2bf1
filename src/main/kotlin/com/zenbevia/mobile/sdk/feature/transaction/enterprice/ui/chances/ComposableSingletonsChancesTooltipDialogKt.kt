package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.chances

import androidx.compose.runtime.Composable
import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel

/**
 * Each entry builds tooltip data for one level, covering GREAT, GOOD, OK and POOR with both flag
 * values between them.
 */
internal object ComposableSingletonsChancesTooltipDialogKt {
    internal val `lambda$-1677583624`: @Composable () -> Unit = {
        val data = createChancesTooltipData(ChanceLevel.GOOD, true)
        ChancesTooltipDialog(data, {})
    }

    internal val `lambda$-2029495531`: @Composable () -> Unit = {
        val data = createChancesTooltipData(ChanceLevel.OK, false)
        ChancesTooltipDialog(data, {})
    }

    /**
     * These two render only the table from the data, without the dialog or its dismiss callback.
     */
    internal val `lambda$-939199013`: @Composable () -> Unit = {
        val data = createChancesTooltipData(ChanceLevel.GREAT, true)
        ChancesTable(data.headers, data.rows)
    }

    internal val `lambda$-544393672`: @Composable () -> Unit = {
        val data = createChancesTooltipData(ChanceLevel.POOR, false)
        ChancesTable(data.headers, data.rows)
    }
}
