/*
 * Turns the host's SdkTheme into colours for content: its isDark flag chooses both the SDK colour
 * set and the Material base scheme. It also provides two colour helpers, an alpha copy and a hex
 * string parser.
 */
package com.zenbevia.mobile.sdk.core.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import com.zenbevia.mobile.sdk.core.common.theme.SdkTheme

/**
 * Applies the host's [theme] to [content]: the SDK colours and a matching Material scheme.
 */
@Composable
fun SdkThemeProvider(theme: SdkTheme, content: @Composable () -> Unit) {
    val colors = if (theme.isDark) DarkSdkColors else LightSdkColors
    // Starts from Material's default scheme for the same mode and overrides seven roles with SDK
    // colours, so Material components such as Surface and Button follow them; every other role
    // keeps Material's default.
    val scheme = (if (theme.isDark) darkColorScheme() else lightColorScheme()).copy(
        primary = colors.action.bgAction,
        onPrimary = colors.action.textOnAction,
        background = colors.core.bg,
        surface = colors.core.bg,
        onBackground = colors.core.text,
        onSurface = colors.core.text,
        onSurfaceVariant = colors.core.textSecondary,
    )
    // LocalSdkColors is provided around MaterialTheme, so content can read both.
    CompositionLocalProvider(LocalSdkColors provides colors) {
        MaterialTheme(colorScheme = scheme, content = content)
    }
}

/**
 * Keeps the red, green and blue values and replaces only the alpha.
 */
fun applyAlpha(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

/**
 * Parses "#RRGGBB" or "#AARRGGBB"; [Color.Unspecified] for anything else.
 */
fun String.toColor(): Color {
    val hex = removePrefix("#")
    // Any text that is not hexadecimal stops here with Color.Unspecified.
    val value = hex.toLongOrNull(16) ?: return Color.Unspecified
    return when (hex.length) {
        // Six digits get an opaque alpha byte ORed in: "#336699" becomes 0xFF336699.
        6 -> Color(0xFF000000 or value)
        // Eight digits are taken as ARGB as given: in "#80336699", 80 is the alpha.
        8 -> Color(value)
        else -> Color.Unspecified
    }
}
