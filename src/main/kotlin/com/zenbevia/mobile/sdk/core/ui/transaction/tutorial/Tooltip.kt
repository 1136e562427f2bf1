/*
 * Provides three composables for a tutorial card. TooltipBody lays out the card and takes the
 * content and button slots; TooltipInfoItem and TooltipButton are shaped to fill those two slots.
 * TooltipBody and TooltipButton read LocalSdkColors themselves, while TooltipInfoItem is handed
 * its ColorSemantics by the caller.
 */
package com.zenbevia.mobile.sdk.core.ui.transaction.tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenbevia.mobile.sdk.core.ui.theme.ColorSemantics
import com.zenbevia.mobile.sdk.core.ui.theme.LocalSdkColors
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * A tutorial card centred on the screen: title, the items of [content], then [button].
 */
@Composable
fun TooltipBody(
    title: String,
    content: @Composable ColumnScope.() -> Unit,
    button: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalSdkColors.current
    // Fills the available space with a 24dp margin and centres the card in it; the caller's
    // modifier is applied before fillMaxSize.
    Box(modifier = modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        // spacedBy puts 16dp between the title, each item content emits and the button, because
        // content runs in this same ColumnScope.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.core.bgContainer, RoundedCornerShape(20.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(text = title, color = colors.core.text, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            // Content is drawn between the title and the button.
            content()
            button()
        }
    }
}

/**
 * One line of a tutorial card: an icon and its text.
 */
@Composable
fun TooltipInfoItem(
    colors: ColorSemantics,
    iconRes: DrawableResource,
    text: String,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The description is null, so accessibility services skip the icon and rely on the text
        // beside it; tint recolours the drawable with the given text colour.
        Icon(painter = painterResource(iconRes), contentDescription = null, tint = colors.core.text, modifier = Modifier.size(24.dp))
        Text(text = text, color = colors.core.text, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * The full-width button that moves a tutorial on.
 */
@Composable
fun TooltipButton(text: String, onClick: () -> Unit) {
    val colors = LocalSdkColors.current
    // Only the enabled container and content colours are overridden with SDK action colours; the
    // disabled colours stay at Material's defaults.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = colors.action.bgAction, contentColor = colors.action.textOnAction),
    ) {
        Text(text = text)
    }
}
