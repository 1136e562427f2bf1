/*
 * Ties one launch call to the injected screen: the caller's params are closed over in a composable
 * lambda, and the SdkResult from the shared SdkCoordinator is returned unchanged.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice

import androidx.compose.runtime.Composable
import com.zenbevia.mobile.sdk.core.common.platform.PlatformContext
import com.zenbevia.mobile.sdk.core.ui.SdkCoordinator
import com.zenbevia.mobile.sdk.core.ui.SdkResult
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceParams
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceResult

/**
 * 競拍出價階段 coordinator：經由 [SdkCoordinator] 啟動，
 * 畫面內容由建構時傳入的 [screenContent] 提供。
 */
public class AuctionEnterPriceCoordinator(
    private val sdkCoordinator: SdkCoordinator,
    private val screenContent: @Composable (AuctionEnterPriceParams) -> Unit,
) {

    /**
     * Suspends until sdkCoordinator.launch returns its result, typed as AuctionEnterPriceResult.
     * Each call builds a new lambda, so the screen renders this call's params.
     */
    public suspend fun launch(
        context: PlatformContext,
        params: AuctionEnterPriceParams,
    ): SdkResult<AuctionEnterPriceResult> =
        sdkCoordinator.launch(context) { screenContent(params) }
}
