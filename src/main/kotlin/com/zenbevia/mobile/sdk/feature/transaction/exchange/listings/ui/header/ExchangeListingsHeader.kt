/*
 * Draws the top bar of the exchange listings screen as one horizontal row: a back button, an event
 * avatar, a title that takes the leftover width, and a pill-shaped quantity button. The parent
 * passes in the avatar image URL and the ticket count through ExchangeListingsHeaderProps, along
 * with two click callbacks. The header has no state of its own, and each click is simply handed
 * back to the caller. All colours come from LocalSdkColors, so these composables must run inside
 * SdkThemeProvider, as both previews do.
 */
package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ui.header

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import com.zenbevia.mobile.sdk.core.common.theme.SdkTheme
import com.zenbevia.mobile.sdk.core.localization.Res
import com.zenbevia.mobile.sdk.core.localization.transaction_marketOffers_categoryListings_offerTitle
import com.zenbevia.mobile.sdk.core.ui.Res as UiRes
import com.zenbevia.mobile.sdk.core.ui.ic_marketplace
import com.zenbevia.mobile.sdk.core.ui.ic_person
import com.zenbevia.mobile.sdk.core.ui.ic_yoop_logo
import com.zenbevia.mobile.sdk.core.ui.button.BackButton
import com.zenbevia.mobile.sdk.core.ui.theme.LocalSdkColors
import com.zenbevia.mobile.sdk.core.ui.theme.SdkThemeProvider

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Header for the exchange listings screen (category view).
 *
 * Displays:
 * - Back button
 * - Event image in an [EventAvatar] container
 * - Offer title
 * - Quantity button showing the number of tickets
 */
@Composable
internal fun ExchangeListingsHeader(
    props: ExchangeListingsHeaderProps,
    onBackClick: () -> Unit,
    onQuantityClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This reads the theme's colour set from the composition local, which resolves only under
    // SdkThemeProvider; here it supplies the title's text colour.
    val sdkColors = LocalSdkColors.current

    // Because the title has weight(1f), it takes all the width left after the fixed-size children.
    // This pushes the quantity button to the end edge, and a long title is squeezed instead of the
    // buttons.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Back button
        BackButton(onClick = onBackClick)

        // Event avatar with marketplace icon
        EventAvatar(
            imageUrl = props.performerImageUrl
        )

        // Title
        Text(
            text = stringResource(Res.string.transaction_marketOffers_categoryListings_offerTitle),
            modifier = Modifier.weight(1f),
            color = sdkColors.core.text,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )

        // Quantity button
        QuantityButton(
            quantity = props.quantity,
            onClick = onQuantityClick,
        )
    }
}

/**
 * Event avatar with marketplace icon overlay.
 *
 * Features:
 * - Circular event image (50dp)
 * - Action background color
 * - 3dp border with utility border color
 * - Small marketplace icon overlay at top-right
 *
 * @param imageUrl Event performer logo URL for AsyncImage loading
 */
@Composable
private fun EventAvatar(
    imageUrl: String?,
    modifier: Modifier = Modifier,
) {
    // The same colour set is used for the avatar fill, its border and the badge, so the avatar and
    // badge share the action background.
    val sdkColors = LocalSdkColors.current

    // The container is 57dp wide but only 50dp tall. The 50dp avatar sits at the default top-start
    // corner and the 20dp badge at top-end, so the badge spans x 37–57 and overlaps the avatar's
    // right edge by 13dp.
    Box(
        modifier = modifier
            .size(
                width = AVATAR_CONTAINER_WIDTH,
                height = AVATAR_SIZE,
            ),
    ) {
        // Event image avatar - using AsyncImage for runtime image loading
        AsyncImage(
            model = imageUrl,
            contentDescription = "Event",
            modifier = Modifier
                .size(AVATAR_SIZE)
                .clip(CircleShape)
                .background(sdkColors.action.bgAction, CircleShape)
                .border(
                    width = AVATAR_BORDER_WIDTH,
                    color = sdkColors.utility.border,
                    shape = CircleShape,
                )
                .padding(AVATAR_BORDER_WIDTH),
            placeholder = painterResource(UiRes.drawable.ic_yoop_logo),
            error = painterResource(UiRes.drawable.ic_yoop_logo),
            contentScale = ContentScale.Crop,
         )

        // Marketplace icon overlay at top-right
        Box(
            modifier = Modifier
                .size(MARKETPLACE_ICON_SIZE)
                .background(
                    color = sdkColors.action.bgAction,
                    shape = CircleShape,
                )
                .align(Alignment.TopEnd),
            contentAlignment = Alignment.Center,
        ) {
            // The 12dp icon is centred in the 20dp circle, which leaves a 4dp ring of background
            // on each side.
            Icon(
                painter = painterResource(UiRes.drawable.ic_marketplace),
                contentDescription = "Marketplace",
                modifier = Modifier.size(MARKETPLACE_ICON_INNER_SIZE),
                tint = sdkColors.core.text,
            )
        }
    }
}

/**
 * Quantity button with person icon and ticket count.
 */
@Composable
private fun QuantityButton(
    quantity: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The button's content colour comes from textOnAction, and the Text and Icon below take their
    // colour from it because neither sets a colour of its own.
    val sdkColors = LocalSdkColors.current
    // A 50dp corner radius on a 40dp-tall button is larger than half the height, so the shape is
    // clamped to fully round pill ends.
    val shape = RoundedCornerShape(QUANTITY_BUTTON_CORNER_RADIUS)

    // Padding is 16dp at the start and 10dp at the end, which offsets the text-then-icon content
    // rather than centring it.
    Button(
        onClick = onClick,
        modifier = modifier.height(QUANTITY_BUTTON_HEIGHT),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = sdkColors.action.bgAction,
            contentColor = sdkColors.action.textOnAction,
        ),
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 10.dp,
        ),
    ) {
        // The count comes first and the person icon second, with a 4dp gap between them.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The count is shown as given by toString with no range check, so zero or a negative
            // value is displayed as-is.
            Text(
                text = quantity.toString(),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelLarge,
            )

            // Person icon
            Icon(
                painter = painterResource(UiRes.drawable.ic_person),
                contentDescription = "Quantity",
                modifier = Modifier.size(20.dp),
            )
        }
    }
}

// MARK: - Previews

@Preview
@Composable
private fun ExchangeListingsHeaderPreview() {
    // This provider wraps everything so that LocalSdkColors.current, read both in the Box
    // background and inside the header, resolves to the default theme.
    SdkThemeProvider(theme = SdkTheme()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalSdkColors.current.utility.background)
                .padding(vertical = 16.dp),
        ) {
            // With a null image URL, the avatar shows the placeholder/error logo drawable, which
            // previews the no-image state with a count of 1.
            ExchangeListingsHeader(
                props = ExchangeListingsHeaderProps(
                    performerImageUrl = null,
                    quantity = 1,
                ),
                onBackClick = {},
                onQuantityClick = {},
            )
        }
    }
}

/**
 * This is the same layout as the preview above, but with a non-null image URL and a count of 2, to
 * exercise the loaded-image path and a different number.
 */
@Preview
@Composable
private fun ExchangeListingsHeaderWithImagePreview() {
    SdkThemeProvider(theme = SdkTheme()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalSdkColors.current.utility.background)
                .padding(vertical = 16.dp),
        ) {
            // A preview has no network access, so the avatar here likely ends up showing the error
            // drawable.
            ExchangeListingsHeader(
                props = ExchangeListingsHeaderProps(
                    quantity = 2,
                    performerImageUrl = "https://example.com/logo.png",
                ),
                onBackClick = {},
                onQuantityClick = {},
            )
        }
    }
}

// MARK: - Constants

private val AVATAR_SIZE = 50.dp
/**
 * This is the avatar's 50dp plus 7dp of extra width, so the top-end badge can stick out past the
 * avatar's edge.
 */
private val AVATAR_CONTAINER_WIDTH = 57.dp
/**
 * This value is used both as the border width and as the inner padding, so the image sits inside
 * the border, in a 44dp circle (50 − 2×3).
 */
private val AVATAR_BORDER_WIDTH = 3.dp
/**
 * This is the outer diameter of the badge circle that overlaps the avatar.
 */
private val MARKETPLACE_ICON_SIZE = 20.dp
/**
 * This is the icon drawn centred inside the 20dp badge.
 */
private val MARKETPLACE_ICON_INNER_SIZE = 12.dp
/**
 * This sets the quantity button's fixed height and is used with the corner radius below.
 */
private val QUANTITY_BUTTON_HEIGHT = 40.dp
/**
 * Any radius of at least 20dp gives the same pill shape on a 40dp-tall button.
 */
private val QUANTITY_BUTTON_CORNER_RADIUS = 50.dp
