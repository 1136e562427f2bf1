/*
 * Starts the exchange listings screen through the shared SdkCoordinator. The caller's params are
 * captured in a composable lambda, and that coordinator renders the lambda and returns the result.
 */
package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings

import androidx.compose.runtime.Composable
import com.zenbevia.mobile.sdk.core.common.platform.PlatformContext
import com.zenbevia.mobile.sdk.core.ui.SdkCoordinator
import com.zenbevia.mobile.sdk.core.ui.SdkResult
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListingsParams
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListingsResult

/**
 * Coordinator for the exchange listings screen.
 */
public class ExchangeListingsCoordinator(
    private val sdkCoordinator: SdkCoordinator,
    private val screenContent: @Composable (ExchangeListingsParams) -> Unit,
) {
    /**
     * Suspends until sdkCoordinator.launch finishes. The params are bound only here, so one
     * instance can be launched many times with different params.
     */
    public suspend fun launch(
        context: PlatformContext,
        params: ExchangeListingsParams,
    ): SdkResult<ExchangeListingsResult> =
        sdkCoordinator.launch(context = context) { screenContent(params) }
}
