package com.zenbevia.mobile.sdk.core.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Builds the SDK's HTTP client: JSON in both directions, every path relative to [baseUrl].
 */
fun createHttpClient(baseUrl: String): HttpClient = HttpClient(CIO) {
    install(ContentNegotiation) {
        // Unknown response fields are ignored, so added backend fields don't break decoding.
        json(Json { ignoreUnknownKeys = true })
    }
    defaultRequest {
        // Exactly one trailing slash, so relative paths like "auth/login" extend the base path
        // instead of replacing its last segment.
        url(baseUrl.trimEnd('/') + "/")
        contentType(ContentType.Application.Json)
    }
}
