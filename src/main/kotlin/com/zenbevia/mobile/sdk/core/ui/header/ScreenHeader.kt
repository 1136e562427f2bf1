/*
 * Lays out a screen header as one row: BackButton first, then a column with the bold label and an
 * optional second line. The caller owns navigation through onBackClicked, and the colours come
 * from LocalSdkColors.
 */
package com.zenbevia.mobile.sdk.core.ui.header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenbevia.mobile.sdk.core.ui.button.BackButton
import com.zenbevia.mobile.sdk.core.ui.theme.LocalSdkColors

/**
 * Header of a screen: back button, a label, and an optional second line under the label.
 */
@Composable
fun ScreenHeader(
    label: String,
    onBackClicked: () -> Unit,
    secondaryLine: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied before fillMaxWidth and padding, so an outside padding adds
    // to the inner one instead of replacing it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 4.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BackButton(onClick = onBackClicked)
        // The column keeps the label and the second line stacked and aligned with each other,
        // beside the button.
        Column {
            Text(
                text = label,
                color = LocalSdkColors.current.core.text,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            // When no second line is given, nothing is emitted and the column holds only the
            // label.
            secondaryLine?.invoke()
        }
    }
}
