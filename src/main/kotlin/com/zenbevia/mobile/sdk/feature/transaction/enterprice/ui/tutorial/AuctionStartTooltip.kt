/*
 * Builds the on-sale tutorial tooltip: it resolves localized strings, two of them formatted with
 * the caller's editDeadline and announceTime, and joins them into three icon rows inside
 * TooltipBody. The close button calls onCtaClicked, and a private preview renders the tooltip
 * inside SdkThemeProvider with fixed date texts.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.zenbevia.mobile.sdk.core.common.theme.SdkTheme
import com.zenbevia.mobile.sdk.core.localization.Res
import com.zenbevia.mobile.sdk.core.localization.button_tutorial_close
import com.zenbevia.mobile.sdk.core.localization.eventLanding_tutorial_onSale_edit1
import com.zenbevia.mobile.sdk.core.localization.eventLanding_tutorial_onSale_edit2
import com.zenbevia.mobile.sdk.core.localization.eventLanding_tutorial_onSale_edit3
import com.zenbevia.mobile.sdk.core.localization.eventLanding_tutorial_onSale_offer1
import com.zenbevia.mobile.sdk.core.localization.eventLanding_tutorial_onSale_offer2_live
import com.zenbevia.mobile.sdk.core.localization.eventLanding_tutorial_onSale_title
import com.zenbevia.mobile.sdk.core.localization.eventLanding_tutorial_onSale_winner1
import com.zenbevia.mobile.sdk.core.localization.eventLanding_tutorial_onSale_winner2
import com.zenbevia.mobile.sdk.core.ui.ic_auction
import com.zenbevia.mobile.sdk.core.ui.ic_chart
import com.zenbevia.mobile.sdk.core.ui.ic_check
import com.zenbevia.mobile.sdk.core.ui.theme.LocalSdkColors
import com.zenbevia.mobile.sdk.core.ui.theme.SdkThemeProvider
import com.zenbevia.mobile.sdk.core.ui.transaction.tutorial.TooltipBody
import com.zenbevia.mobile.sdk.core.ui.transaction.tutorial.TooltipButton
import com.zenbevia.mobile.sdk.core.ui.transaction.tutorial.TooltipInfoItem
import org.jetbrains.compose.resources.stringResource
import com.zenbevia.mobile.sdk.core.ui.Res as UiRes

/**
 * ON SALE STATE
 *
 * Shown when the event is on sale.
 *
 * NAMING CONVENTION
 *
 * vars:     <someValue>Txt  (variable to display on UI with [stringResource])
 */
@Composable
internal fun AuctionStartTooltip(
    editDeadline: String,
    announceTime: String,
    onCtaClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // Read once from the composition local outside the content lambda, then passed explicitly to
    // every TooltipInfoItem so all three rows share the same palette.
    val colors = LocalSdkColors.current

    // //////////////// ////
    // PROVIDED TEXTS ////
    // //////////////// ////

    val tooltipTitleTxt = stringResource(Res.string.eventLanding_tutorial_onSale_title)
    // The first row's text is this string followed directly by the next one, with no separator
    // added in code, so any spacing between the pieces must come from the resources.
    val tooltipAuctionTxt1 = stringResource(Res.string.eventLanding_tutorial_onSale_offer1)
    val tooltipAuctionTxt2 = stringResource(Res.string.eventLanding_tutorial_onSale_offer2_live)
    val tooltipEditTxt1 = stringResource(Res.string.eventLanding_tutorial_onSale_edit1)
    // editDeadline fills this resource's format argument; the second row's text is edit1, then
    // this, then edit3, concatenated in that order.
    val tooltipEditTxt2 = stringResource(Res.string.eventLanding_tutorial_onSale_edit2, editDeadline)
    val tooltipEditTxt3 = stringResource(Res.string.eventLanding_tutorial_onSale_edit3)
    val tooltipResultTxt1 = stringResource(Res.string.eventLanding_tutorial_onSale_winner1)
    // announceTime fills this resource's format argument, and the result is appended to winner1 to
    // form the third row's text.
    val tooltipResultTxt2 = stringResource(Res.string.eventLanding_tutorial_onSale_winner2, announceTime)
    // Label of the single button, whose click goes straight to onCtaClicked with no other state
    // change here.
    val buttonTxt = stringResource(Res.string.button_tutorial_close)

    // //////////// ////
    // USER TOOLTIP ////
    // //////////// ////

    TooltipBody(
        title = tooltipTitleTxt,
        content = {

            TooltipInfoItem(
                colors = colors,
                iconRes = UiRes.drawable.ic_auction,
                text = tooltipAuctionTxt1 + tooltipAuctionTxt2,
            )

            TooltipInfoItem(
                colors = colors,
                iconRes = UiRes.drawable.ic_chart,
                text = tooltipEditTxt1 + tooltipEditTxt2 + tooltipEditTxt3,
            )

            TooltipInfoItem(
                colors = colors,
                iconRes = UiRes.drawable.ic_check,
                text = tooltipResultTxt1+ tooltipResultTxt2,
            )
        },
        button = {

            TooltipButton(
                text = buttonTxt,
                onClick = onCtaClicked
            )
        },
        modifier = modifier
    )
}

/*
 * PREVIEW
 */

private const val shortFakeEventTime = "Fri, Feb 16"
/**
 * Both constants are plain display text; the tooltip only inserts them into format strings and
 * never parses them as dates, so any string works as a preview value.
 */
private const val longFakeEventTime = "Sat, Feb 17"

/**
 * Preview-only entry point with an empty click handler, so tapping the button here does nothing.
 */
@Preview
@Composable
private fun AuctionStartTooltipPreview() {
    // Wraps the tooltip in SdkThemeProvider with a default SdkTheme so that the theme values the
    // tooltip reads are supplied in preview.
    SdkThemeProvider(
        theme = SdkTheme(),
        content = {

            AuctionStartTooltip(
                editDeadline = shortFakeEventTime,
                announceTime = longFakeEventTime,
                onCtaClicked = { },
            )
        }
    )
}
