/*
 * Groups the SDK's colours into four role groups: status, core, action and utility. It defines one
 * complete light set and one complete dark set. LocalSdkColors makes one set available to
 * composition, and SdkThemeProvider chooses it. Being a static composition local, a changed value
 * recomposes the whole provided subtree rather than only its readers.
 */
package com.zenbevia.mobile.sdk.core.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The SDK's colours by meaning rather than by hue.
 */
data class ColorSemantics(
    val status: StatusColors,
    val core: CoreColors,
    val action: ActionColors,
    val utility: UtilityColors,
)

/** Levels from success to danger: text colours, and bar or badge fills behind them. */
data class StatusColors(
    val textSuccess: Color,
    val textGood: Color,
    val textCaution: Color,
    val textWarning: Color,
    val textDanger: Color,
    val bgSuccess: Color,
    val bgGood: Color,
    val bgCaution: Color,
    val bgWarning: Color,
)

/** Page background, raised containers, and text on them. */
data class CoreColors(
    val bg: Color,
    val bgContainer: Color,
    val text: Color,
    val textSecondary: Color,
)

/** Buttons and tappable rows, enabled and disabled. */
data class ActionColors(
    val bgAction: Color,
    val bgActionDisabled: Color,
    val textOnAction: Color,
    val textOnActionDisabled: Color,
    val textOnActionSecondary: Color,
)

/** Borders and plain backgrounds. */
data class UtilityColors(
    val border: Color,
    val background: Color,
)

/**
 * No field has a default, so a colour field added to any group must be filled in here and in
 * DarkSdkColors. Color(Long) reads the value as 0xAARRGGBB, and every value here begins with FF,
 * so all of them are opaque.
 */
val LightSdkColors = ColorSemantics(
    status = StatusColors(
        textSuccess = Color(0xFF1B7F3B), textGood = Color(0xFF2E7D9A), textCaution = Color(0xFF9A6B00),
        textWarning = Color(0xFFC45100), textDanger = Color(0xFFC62828),
        bgSuccess = Color(0xFF4CAF50), bgGood = Color(0xFF4FB3D9), bgCaution = Color(0xFFF2C14E), bgWarning = Color(0xFFF08A3C),
    ),
    core = CoreColors(bg = Color(0xFFFFFFFF), bgContainer = Color(0xFFF4F4F6), text = Color(0xFF15151A), textSecondary = Color(0xFF5F6068)),
    action = ActionColors(
        bgAction = Color(0xFF2B2D42), bgActionDisabled = Color(0xFFD9D9DE), textOnAction = Color(0xFFFFFFFF),
        textOnActionDisabled = Color(0xFF6E6F77), textOnActionSecondary = Color(0xFFC5C6D0),
    ),
    utility = UtilityColors(border = Color(0xFFE0E0E6), background = Color(0xFFFFFFFF)),
)

/**
 * Used when the host theme is dark. As in the light set, utility.background has the same value as
 * core.bg.
 */
val DarkSdkColors = ColorSemantics(
    status = StatusColors(
        textSuccess = Color(0xFF7BD88F), textGood = Color(0xFF7FD0EE), textCaution = Color(0xFFF2C14E),
        textWarning = Color(0xFFF5A266), textDanger = Color(0xFFFF7A7A),
        bgSuccess = Color(0xFF3E9E4F), bgGood = Color(0xFF3A9CC2), bgCaution = Color(0xFFD9A93A), bgWarning = Color(0xFFD9752E),
    ),
    core = CoreColors(bg = Color(0xFF121216), bgContainer = Color(0xFF1D1D23), text = Color(0xFFF2F2F5), textSecondary = Color(0xFFA8A9B2)),
    action = ActionColors(
        bgAction = Color(0xFFE7E7EE), bgActionDisabled = Color(0xFF34343C), textOnAction = Color(0xFF15151A),
        textOnActionDisabled = Color(0xFF8A8B94), textOnActionSecondary = Color(0xFF4A4B55),
    ),
    utility = UtilityColors(border = Color(0xFF3A3A44), background = Color(0xFF121216)),
)

/**
 * The colours of the enclosing [SdkThemeProvider]; the light set outside one.
 */
val LocalSdkColors = staticCompositionLocalOf { LightSdkColors }
