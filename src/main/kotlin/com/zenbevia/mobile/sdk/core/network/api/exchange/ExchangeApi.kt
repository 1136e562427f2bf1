package com.zenbevia.mobile.sdk.core.network.api.exchange

import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.model.exchange.CategoryType
import com.zenbevia.mobile.sdk.core.model.exchange.DisplaySettings
import com.zenbevia.mobile.sdk.core.model.exchange.ExchangeCategory
import com.zenbevia.mobile.sdk.core.model.exchange.SalesGroupTree
import com.zenbevia.mobile.sdk.core.network.apiCall
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.serialization.Serializable

/**
 * Exchange endpoints of one marketplace: its categories for a quantity, and its sales-group tree.
 */
class ExchangeApi(private val client: HttpClient) {
    /**
     * Returns the categories for one requested quantity; the server's list is passed on unmapped
     * inside SdkResult.
     */
    suspend fun getExchangeCategories(
        eventId: String,
        marketplaceId: String,
        productQuantity: Int,
    ): SdkResult<List<ExchangeCategoryResponse>> =
        client.apiCall {
            method = HttpMethod.Get
            url("events/$eventId/marketplaces/$marketplaceId/exchange-categories")
            // The quantity travels as a query parameter: productQuantity 2 adds quantity=2 to the
            // request.
            parameter("quantity", productQuantity)
        }

    /**
     * The answer is one root group whose nested children form the tree.
     */
    suspend fun getSalesGroupTree(eventId: String, marketplaceId: String): SdkResult<SalesGroupResponse> =
        client.apiCall {
            method = HttpMethod.Get
            url("events/$eventId/marketplaces/$marketplaceId/sales-groups")
        }
}

/**
 * Only id and name lack defaults, so only those two keys must be in the JSON; any other missing
 * key takes its default, for example soldOut false and colors empty.
 */
@Serializable
data class ExchangeCategoryResponse(
    val id: Long,
    val name: String,
    val detail: String? = null,
    val type: String? = null,
    val colors: List<String> = emptyList(),
    val minBidPrice: Double? = null,
    val maxBidPrice: Double? = null,
    val soldOut: Boolean = false,
) {
    /**
     * The type string, which may be null, is resolved by CategoryType.fromString, the colours are
     * wrapped in DisplaySettings, and soldOut becomes isSoldOut.
     */
    fun toDomain(): ExchangeCategory = ExchangeCategory(
        id = id,
        name = name,
        detail = detail,
        type = CategoryType.fromString(type),
        displaySettings = DisplaySettings(colors = colors),
        minBidPrice = minBidPrice,
        maxBidPrice = maxBidPrice,
        isSoldOut = soldOut,
    )
}

/**
 * Recursive: each child has this same shape, so the JSON can nest groups to any depth.
 */
@Serializable
data class SalesGroupResponse(
    val id: Long,
    val name: String,
    val details: String? = null,
    val minPrice: Double? = null,
    val soldOut: Boolean = false,
    val children: List<SalesGroupResponse> = emptyList(),
    val categoryIds: List<Long> = emptyList(),
    val containsPrivateOfferGroups: Boolean = false,
) {
    /**
     * Maps the children recursively, so the result has one SalesGroupTree node per response node;
     * a root with two leaf children yields three nodes, and an empty children list ends the
     * recursion.
     */
    fun toDomain(): SalesGroupTree = SalesGroupTree(
        id = id,
        name = name,
        details = details,
        minPrice = minPrice,
        soldOut = soldOut,
        children = children.map { it.toDomain() },
        categoryIds = categoryIds,
        containsPrivateOfferGroups = containsPrivateOfferGroups,
    )
}
