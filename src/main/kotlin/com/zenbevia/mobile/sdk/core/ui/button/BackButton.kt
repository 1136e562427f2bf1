/*
 * Shows a Material IconButton with the auto-mirrored back arrow, which flips in right-to-left
 * layouts. Its content description comes from the localized button_back string, and its tint comes
 * from the current SDK colours.
 */
package com.zenbevia.mobile.sdk.core.ui.button

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenbevia.mobile.sdk.core.localization.Res
import com.zenbevia.mobile.sdk.core.localization.button_back
import com.zenbevia.mobile.sdk.core.ui.theme.LocalSdkColors
import org.jetbrains.compose.resources.stringResource

/**
 * The back arrow of the SDK's headers.
 */
@Composable
fun BackButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier goes to the button itself, so size and placement are set from outside.
    IconButton(onClick = onClick, modifier = modifier) {
        // Setting tint makes the icon follow the SDK text colour instead of Material's content
        // colour.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.button_back),
            tint = LocalSdkColors.current.core.text,
        )
    }
}
