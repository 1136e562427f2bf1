package com.zenbevia.mobile.sdk.core.ui

/**
 * What a launched screen or flow hands back to the host.
 */
sealed interface SdkResult<out T> {
    data class Success<out T>(val data: T) : SdkResult<T>

    /** The user backed out or closed the screen. */
    data object Cancelled : SdkResult<Nothing>

    /**
     * Carries only a message for the host, with no status code.
     */
    data class Error(val message: String) : SdkResult<Nothing>
}
