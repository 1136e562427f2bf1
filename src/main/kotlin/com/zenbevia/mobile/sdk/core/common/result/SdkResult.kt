package com.zenbevia.mobile.sdk.core.common.result

/**
 * Outcome of a data-layer call: either the data, or an error carrying a message for the user.
 */
sealed interface SdkResult<out T> {
    data class Success<out T>(val data: T) : SdkResult<T>

    /**
     * Because it is typed Nothing and T is out, one Error fits any SdkResult<T>.
     */
    data class Error(val error: SdkError) : SdkResult<Nothing>

    companion object {
        fun <T> success(data: T): SdkResult<T> = Success(data)

        fun error(error: SdkError): SdkResult<Nothing> = Error(error)

        /**
         * Shorthand for an error with no status code.
         */
        fun error(message: String): SdkResult<Nothing> = Error(SdkError(message))
    }
}

/**
 * Error from a data-layer call. The status code is set when the error came from the backend.
 */
data class SdkError(
    val message: String,
    val statusCode: Int? = null,
)
