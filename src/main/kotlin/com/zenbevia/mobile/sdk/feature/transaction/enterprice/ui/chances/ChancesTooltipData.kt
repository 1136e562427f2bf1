/*
 * Groups what the chances tooltip shows: a title, a subtitle, table headers and rows, and
 * call-to-action text.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.chances

internal data class ChancesTooltipData(
    val title: String,
    val subtitle: String,
    val headers: List<String>,
    val rows: List<ChanceRowData>,
    val ctaText: String,
)
