package com.zenbevia.mobile.sdk.core.network

import com.zenbevia.mobile.sdk.core.common.result.SdkError
import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Body of a backend error answer.
 */
@Serializable
internal data class ErrorResponse(val message: String? = null)

/**
 * Error bodies get their own lenient parser, so extra fields in an error answer don't hide its
 * message.
 */
private val errorJson = Json { ignoreUnknownKeys = true }

/**
 * Sends one request and reads its body as [T]. A non-2xx answer becomes an error with the
 * backend's message, and a failed connection an error with the exception's message.
 */
internal suspend inline fun <reified T> HttpClient.apiCall(
    token: String? = null,
    crossinline block: HttpRequestBuilder.() -> Unit,
): SdkResult<T> = try {
    // The bearer header is added only when a token is given. The block runs after it, so it sets
    // the method, URL and body on top.
    val response = request {
        token?.let { bearerAuth(it) }
        block()
    }
    if (response.status.isSuccess()) {
        SdkResult.success(response.body<T>())
    } else {
        val text = response.bodyAsText()
        // A body that isn't JSON, or has no message, gives null here, and the status text is used
        // instead, e.g. "Request failed (500)".
        val message = runCatching { errorJson.decodeFromString<ErrorResponse>(text).message }.getOrNull()
        SdkResult.error(SdkError(message ?: "Request failed (${response.status.value})", response.status.value))
    }
} catch (e: CancellationException) {
    // Rethrown so coroutine cancellation still propagates instead of turning into an error result.
    throw e
} catch (e: Exception) {
    // This also catches a 2xx body that fails to decode as T. Such an error is built without a
    // status code.
    SdkResult.error(SdkError(e.message ?: "Network error"))
}

/**
 * Maps the data of a successful result, passing errors through.
 */
internal inline fun <T, R> SdkResult<T>.map(transform: (T) -> R): SdkResult<R> = when (this) {
    is SdkResult.Success -> SdkResult.success(transform(data))
    is SdkResult.Error -> this
}
