package com.zenbevia.mobile.sdk.core.common.platform

/**
 * What the host hands to a coordinator's launch. On the desktop target a screen opens in a window
 * of its own, so the context carries only that window's title.
 */
class PlatformContext(val windowTitle: String = "Tickets")
