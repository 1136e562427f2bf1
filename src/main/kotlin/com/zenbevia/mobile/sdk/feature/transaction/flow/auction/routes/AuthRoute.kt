/*
 * Declares a serializable singleton with no fields, carrying no arguments.
 */
package com.zenbevia.mobile.sdk.feature.transaction.flow.auction.routes

import kotlinx.serialization.Serializable

@Serializable
data object AuthRoute
