/*
 * Renders a full-screen tutorial overlay that uses a four-bar chart to show how the quality of an
 * offer relates to the chance of getting in. AuctionTutorialGraph resolves the localized strings,
 * then lays out the title, subtitle, chart and close button in a weighted column. ProbabilityGraph
 * draws a curve canvas behind bottom-aligned bars and a baseline, followed by a footer with a
 * label and an arrow. GraphBar, Arc and DynamicArrow only draw shapes sized from the layout they
 * get, and the only data passed down is the theme colors read from LocalSdkColors.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.tutorial

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbevia.mobile.sdk.core.common.theme.SdkTheme
import com.zenbevia.mobile.sdk.core.localization.Res
import com.zenbevia.mobile.sdk.core.localization.button_tutorial_close
import com.zenbevia.mobile.sdk.core.localization.transaction_price_chance_tutorial_table_offer_good
import com.zenbevia.mobile.sdk.core.localization.transaction_price_chance_tutorial_table_offer_great
import com.zenbevia.mobile.sdk.core.localization.transaction_price_chance_tutorial_table_offer_ok
import com.zenbevia.mobile.sdk.core.localization.transaction_price_chance_tutorial_table_offer_poor
import com.zenbevia.mobile.sdk.core.localization.transaction_price_tutorial_subtitle_ga
import com.zenbevia.mobile.sdk.core.localization.transaction_price_tutorial_subtitle_seated
import com.zenbevia.mobile.sdk.core.localization.transaction_price_tutorial_title
import com.zenbevia.mobile.sdk.core.ui.theme.ColorSemantics
import com.zenbevia.mobile.sdk.core.ui.theme.LocalSdkColors
import com.zenbevia.mobile.sdk.core.ui.theme.SdkThemeProvider
import com.zenbevia.mobile.sdk.core.ui.theme.applyAlpha
import com.zenbevia.mobile.sdk.core.ui.transaction.tutorial.TooltipButton
import org.jetbrains.compose.resources.stringResource

/**
 * All sizes below are plain numbers turned into dp or sp where they are used, so changing one
 * changes only that single measurement.
 */
private const val BAR_WIDTH = 44
private const val BAR_GAP = 12
private const val BAR_COUNT = 4
/**
 * Sums the bar widths and the gaps between them: 44*4 + 12*3 = 212 dp, which exactly fits the bar
 * Row with its spacedBy gaps.
 */
private const val GRAPH_WIDTH = BAR_WIDTH * BAR_COUNT + BAR_GAP * (BAR_COUNT - 1)
/**
 * Adds 24 dp to the 212 dp, giving 236 dp, so the centered bars keep a 12 dp margin on each side
 * where the curve and baseline reach past them.
 */
private const val GRAPH_TOTAL_WIDTH = GRAPH_WIDTH + 24
/**
 * These bar heights rise from poor to great, and the Row lines the bars up on their bottoms, so
 * the tallest bar (125 dp) plus its label sets the height of the chart.
 */
private const val BAR_HEIGHT_POOR = 14
private const val BAR_HEIGHT_OK = 40
private const val BAR_HEIGHT_GOOD = 75
private const val BAR_HEIGHT_GREAT = 125
private const val BAR_LABEL_FONT_SIZE = 12
/**
 * The weights are used together in one Column, 0.2 + 0.3 + 0.3 + 0.1. The leftover height is split
 * 2:3:3:1 above the title, around the chart and below the button.
 */
private const val SPACER_WEIGHT_SMALL = 0.1f
private const val SPACER_WEIGHT_MEDIUM = 0.2f
private const val SPACER_WEIGHT_LARGE = 0.3f

/**
 * isSeated only chooses between the seated and the general-admission subtitle. onConfirmClicked is
 * passed straight to the close button, and the composable keeps no state of its own.
 */
@Composable
internal fun AuctionTutorialGraph(
    isSeated: Boolean,
    onConfirmClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val sdkColors = LocalSdkColors.current
    val title = stringResource(Res.string.transaction_price_tutorial_title)
    val subtitle =
        if (isSeated) {
            stringResource(Res.string.transaction_price_tutorial_subtitle_seated)
        } else {
            stringResource(Res.string.transaction_price_tutorial_subtitle_ga)
        }

    val gotItText = stringResource(Res.string.button_tutorial_close)

    // The outer Box fills the screen with a background built by applyAlpha from the theme bg color
    // and 0.3, and centers its content.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(applyAlpha(sdkColors.core.bg, 0.3f)),
        contentAlignment = Alignment.Center
    ) {
        // The 48 dp padding is applied before the weighted spacers share out the remaining height,
        // so the content never touches the screen edges.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weighted spacers here need fillMaxSize on the Column. Without a bounded height
            // they would have no leftover space to split.
            Spacer(modifier = Modifier.weight(SPACER_WEIGHT_MEDIUM))

            Text(
                text = title,
                color = sdkColors.core.text,
                fontWeight = FontWeight.Bold,
                lineHeight = 36.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = subtitle,
                color = sdkColors.core.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(modifier = Modifier.weight(SPACER_WEIGHT_LARGE))

            // fillMaxWidth lets the graph center its fixed 236 dp content inside the padded
            // column.
            ProbabilityGraph(
                sdkColors = sdkColors,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.weight(SPACER_WEIGHT_LARGE))

            TooltipButton(
                text = gotItText,
                onClick = onConfirmClicked
            )

            Spacer(modifier = Modifier.weight(SPACER_WEIGHT_SMALL))
        }
    }
}

/**
 * The label strings are resolved here, not in GraphBar, so GraphBar only receives plain text and
 * colors.
 */
@Composable
private fun ProbabilityGraph(
    sdkColors: ColorSemantics,
    modifier: Modifier = Modifier
) {
    val labelPoor =
        stringResource(
            Res.string.transaction_price_chance_tutorial_table_offer_poor
        )
    val labelOk =
        stringResource(
            Res.string.transaction_price_chance_tutorial_table_offer_ok
        )
    val labelGood =
        stringResource(
            Res.string.transaction_price_chance_tutorial_table_offer_good
        )
    val labelGreat =
        stringResource(
            Res.string.transaction_price_chance_tutorial_table_offer_great
        )

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Box draws its children in order, so the Arc canvas, added first, paints under the
        // bar Column. Its matchParentSize takes the height from that Column.
        Box(
            modifier = Modifier.width(GRAPH_TOTAL_WIDTH.dp),
            contentAlignment = Alignment.Center
        ) {
            // Curve drawn behind the bars
            Arc(sdkColors.core.textSecondary)

            // Bars at bottom
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Alignment.Bottom keeps the bars of different heights on one shared bottom line,
                // just above the 1 dp baseline.
                Row(
                    modifier = Modifier.width(GRAPH_WIDTH.dp),
                    horizontalArrangement = Arrangement.spacedBy(BAR_GAP.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Each bar pairs a status background color with the matching status text
                    // color, going from warning to success as the bars get taller.
                    GraphBar(
                        height = BAR_HEIGHT_POOR.dp,
                        color = sdkColors.status.bgWarning,
                        label = labelPoor,
                        labelColor = sdkColors.status.textWarning
                    )
                    GraphBar(
                        height = BAR_HEIGHT_OK.dp,
                        color = sdkColors.status.bgCaution,
                        label = labelOk,
                        labelColor = sdkColors.status.textCaution
                    )
                    GraphBar(
                        height = BAR_HEIGHT_GOOD.dp,
                        color = sdkColors.status.bgGood,
                        label = labelGood,
                        labelColor = sdkColors.status.textGood
                    )
                    GraphBar(
                        height = BAR_HEIGHT_GREAT.dp,
                        color = sdkColors.status.bgSuccess,
                        label = labelGreat,
                        labelColor = sdkColors.status.textSuccess
                    )
                }

                // Baseline below the bars
                Box(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(sdkColors.core.textSecondary)
                )
            }
        }

        // The footer uses the same 236 dp width as the chart box above it, so its left edge lines
        // up with the curve's starting point.
        Spacer(modifier = Modifier.height(12.dp))

        // Footer under the bars
        Row(
            modifier = Modifier.width(GRAPH_TOTAL_WIDTH.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This label is a literal string, while every other text in the file comes from
            // Res.string.
            Text(
                text = "Probability of getting in",
                color = sdkColors.core.textSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) lets the arrow take whatever width the label and the 8 dp spacer leave,
            // so the arrow gets shorter when the label is longer.
            DynamicArrow(
                color = sdkColors.core.textSecondary,
                modifier = Modifier
                    .weight(1f)
                    .height(12.dp)
            )
        }
    }
}

/**
 * BoxScope is required because matchParentSize only exists inside a Box. The canvas then takes the
 * size of the largest sibling, here the bar column.
 */
@Composable
private fun BoxScope.Arc(color: Color) {
    Canvas(modifier = Modifier.matchParentSize()) {
        val path = Path().apply {
            // The path starts at the bottom-left corner. The control point at (0.85w, 0.65h) keeps
            // the curve low across most of the width before it rises steeply to the top-right
            // corner, following the rising bar heights.
            moveTo(0f, size.height)
            // Curve from bottom-left to top-right
            quadraticTo(size.width * 0.85f, size.height * 0.65f, size.width, 0f)
        }
        // The curve is stroked, not filled, with round caps, so only a 2 dp line is drawn.
        drawPath(
            path = path,
            color = color,
            style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round)
        )
    }
}

/**
 * The arrow length follows the width given by the caller's modifier. With the 12 dp height used
 * here, centerY is 6 dp.
 */
@Composable
private fun DynamicArrow(
    color: Color,
    modifier: Modifier = Modifier
) {
    Canvas(modifier = modifier) {
        val strokeWidth = 2.dp.toPx()
        val arrowHeadSize = 10.dp.toPx()
        // The shaft stops at width minus 10 dp, where the base of the head begins, so the line
        // never runs into the point of the triangle.
        val centerY = size.height / 2

        // Horizontal line
        drawLine(
            color = color,
            start = Offset(0f, centerY),
            end = Offset(size.width - arrowHeadSize, centerY),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round
        )

        // Arrow Head pointing right
        val path = Path().apply {
            // The triangle's tip sits on the right edge and its base is 10 dp to the left,
            // spanning 5 dp above and below center. At 12 dp tall that covers 1 dp to 11 dp, so it
            // stays inside the canvas.
            moveTo(size.width, centerY)
            lineTo(size.width - arrowHeadSize, centerY - arrowHeadSize / 2)
            lineTo(size.width - arrowHeadSize, centerY + arrowHeadSize / 2)
            close()
        }
        drawPath(path = path, color = color)
    }
}

/**
 * The label sits 4 dp above the bar, so each bar's column is its height plus the label's line
 * height. The width comes from the text or from BAR_WIDTH, whichever is wider.
 */
@Composable
private fun GraphBar(
    height: Dp,
    color: Color,
    label: String,
    labelColor: Color,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            color = labelColor,
            fontSize = BAR_LABEL_FONT_SIZE.sp,
            fontWeight = FontWeight.SemiBold
        )

        Spacer(modifier = Modifier.height(4.dp))

        // clip comes before background, so the fill is cut to the shape with rounded top corners
        // while the bottom stays square on the baseline.
        Box(
            modifier = Modifier
                .width(BAR_WIDTH.dp)
                .height(height)
                .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                .background(color)
        )
    }
}

/**
 * Only the seated subtitle is previewed, and the confirm callback is an empty lambda.
 */
@Preview
@Composable
private fun TutorialGraphSeatedPreview() {
    SdkThemeProvider(SdkTheme()) {
        AuctionTutorialGraph(isSeated = true, onConfirmClicked = { })
    }
}
