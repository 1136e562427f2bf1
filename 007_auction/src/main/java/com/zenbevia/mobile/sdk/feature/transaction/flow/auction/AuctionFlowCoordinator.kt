package com.zenbevia.mobile.sdk.feature.transaction.flow.auction

import com.zenbevia.mobile.sdk.core.common.platform.PlatformContext
import com.zenbevia.mobile.sdk.core.model.checkout.CheckoutResult
import com.zenbevia.mobile.sdk.core.ui.SdkCoordinator
import com.zenbevia.mobile.sdk.core.ui.SdkResult
import com.zenbevia.mobile.sdk.core.ui.SdkScreen
import com.zenbevia.mobile.sdk.data.auth.AuthRepository

/**
 * Entry point for launching the auction flow.
 */
class AuctionFlowCoordinator internal constructor(
    private val sdkCoordinator: SdkCoordinator,
    private val authRepository: AuthRepository,
) {
    /**
     * Suspends until the flow hands back a result through the shared coordinator. The same
     * coordinator is passed into the content so nested screens can launch or finish within this
     * session.
     */
    suspend fun launch(
        context: PlatformContext,
        params: AuctionFlowParams,
    ): SdkResult<CheckoutResult> =
        sdkCoordinator.launch(context) {
            // The screen's lambda parameter is unused; the content relies only on the captured
            // params and dependencies.
            SdkScreen { _ ->
                AuctionFlowContent(
                    params = params,
                    authRepository = authRepository,
                    sdkCoordinator = sdkCoordinator,
                )
            }
        }
}
