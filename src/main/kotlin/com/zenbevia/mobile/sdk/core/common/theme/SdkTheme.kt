package com.zenbevia.mobile.sdk.core.common.theme

/**
 * The host's choice of look for the SDK's screens.
 *
 * @property isDark Whether the screens use the dark colour set
 */
data class SdkTheme(val isDark: Boolean = false)
