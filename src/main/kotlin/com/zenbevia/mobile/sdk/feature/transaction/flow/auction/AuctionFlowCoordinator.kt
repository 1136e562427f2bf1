/*
 * Runs an auction purchase as an embedded flow of three steps: price entry, an optional login,
 * then checkout. launch gives sdkCoordinator one screen whose content builds a navigation graph
 * inside FlowHost, starting at a price-entry route built from AuctionFlowParams. Each step wraps
 * its screen's outcome in an EmbeddedResultHandler and reacts through FlowNavigator, moving
 * forward, moving back or ending the flow. The price result is kept in state shared by all
 * destinations, so the login step can build the checkout route after sign-in.
 */
package com.zenbevia.mobile.sdk.feature.transaction.flow.auction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.zenbevia.mobile.sdk.core.common.platform.PlatformContext
import com.zenbevia.mobile.sdk.core.flow.FlowHost
import com.zenbevia.mobile.sdk.core.flow.FlowNavigator
import com.zenbevia.mobile.sdk.core.model.checkout.CheckoutResult
import com.zenbevia.mobile.sdk.core.ui.EmbeddedResultHandler
import com.zenbevia.mobile.sdk.core.ui.SdkCoordinator
import com.zenbevia.mobile.sdk.core.ui.SdkResult
import com.zenbevia.mobile.sdk.core.ui.SdkScreen
import com.zenbevia.mobile.sdk.data.auth.AuthRepository
import com.zenbevia.mobile.sdk.feature.auth.model.AuthMode
import com.zenbevia.mobile.sdk.feature.auth.model.AuthParams
import com.zenbevia.mobile.sdk.feature.auth.ui.AuthScreen
import com.zenbevia.mobile.sdk.feature.transaction.checkout.auction.model.AuctionCheckoutParams
import com.zenbevia.mobile.sdk.feature.transaction.checkout.auction.ui.AuctionCheckoutScreen
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceParams
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceResult
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.AuctionEnterPriceScreen
import com.zenbevia.mobile.sdk.feature.transaction.flow.auction.routes.AuthRoute
import com.zenbevia.mobile.sdk.feature.transaction.flow.auction.routes.CheckoutRoute
import com.zenbevia.mobile.sdk.feature.transaction.flow.auction.routes.EnterPriceRoute

/**
 * Entry point for launching the auction flow.
 */
class AuctionFlowCoordinator internal constructor(
    private val sdkCoordinator: SdkCoordinator,
    private val authRepository: AuthRepository,
) {
    /**
     * Suspends while the flow runs. The returned SdkResult comes from sdkCoordinator, which this
     * file's onResult feeds through complete, cancel or error.
     */
    suspend fun launch(
        context: PlatformContext,
        params: AuctionFlowParams,
    ): SdkResult<CheckoutResult> =
        sdkCoordinator.launch(context) {
            SdkScreen { _ ->
                AuctionFlowContent(
                    params = params,
                    authRepository = authRepository,
                    sdkCoordinator = sdkCoordinator,
                )
            }
        }
}

@Composable
internal fun AuctionFlowContent(
    params: AuctionFlowParams,
    authRepository: AuthRepository,
    sdkCoordinator: SdkCoordinator
) {
    // Lives above the nav graph so the price chosen on the first destination survives navigation
    // to AuthRoute, which carries no arguments. AuthStep reads it from here after login.
    val enterPriceResult = remember { mutableStateOf<AuctionEnterPriceResult?>(null) }

    val isAuthenticatedFlow = authRepository.observeIsAuthenticated()
    // Starts as false, so until the repository's flow first emits, the user counts as signed out
    // and would be sent to login.
    val isAuthenticatedState = isAuthenticatedFlow.collectAsState(initial = false)

    val startDestination = EnterPriceRoute(
        offerGroupId = params.offerGroupId,
        eventId = params.eventId,
        marketplaceId = params.marketplaceId,
        initialQuantity = params.initialQuantity
    )

    // Maps each SdkResult case one-to-one onto sdkCoordinator. It is remembered per sdkCoordinator
    // so FlowHost receives the same lambda across recompositions.
    val onResult = remember(sdkCoordinator) {
        { result: SdkResult<CheckoutResult> ->
            when (result) {
                is SdkResult.Success -> sdkCoordinator.complete(result.data)
                is SdkResult.Cancelled -> sdkCoordinator.cancel()
                is SdkResult.Error -> sdkCoordinator.error(result.message)
            }
        }
    }

    // Rebuilt only when its keys change. Destinations read isAuthenticatedState.value and
    // enterPriceResult.value when they compose rather than capturing snapshots, so later updates
    // still reach them.
    val composeContent = remember(
        isAuthenticatedState,
        params
    ) {
        { navGraphBuilder: NavGraphBuilder, flowNavigator: FlowNavigator ->

            navGraphBuilder.composable<EnterPriceRoute> {
                val route = it.toRoute<EnterPriceRoute>()
                val isAuthenticated = isAuthenticatedState.value
                // Remembered per back-stack entry, so EnterPriceStep gets a stable callback that
                // writes into the shared enterPriceResult.
                val onEnterPriceResult = remember {
                    { result: AuctionEnterPriceResult -> enterPriceResult.value = result }
                }
                EnterPriceStep(
                    route = route,
                    navigator = flowNavigator,
                    isAuthenticated = isAuthenticated,
                    onResult = onEnterPriceResult
                )
            }

            navGraphBuilder.composable<AuthRoute> {
                AuthStep(
                    flowNavigator,
                    enterPriceResult.value,
                    params
                )
            }

            navGraphBuilder.composable<CheckoutRoute> { backStackEntry ->
                val route = backStackEntry.toRoute<CheckoutRoute>()
                CheckoutStep(route, flowNavigator)
            }
        }
    }

    FlowHost(
        startDestination = startDestination,
        onResult = onResult,
        content = composeContent
    )
}

@Composable
private fun EnterPriceStep(
    route: EnterPriceRoute,
    navigator: FlowNavigator,
    isAuthenticated: Boolean,
    onResult: (AuctionEnterPriceResult) -> Unit
) {
    // The handler below is remembered per navigator only, so it reads auth through this updated
    // state. If a login completes while the screen is open, the next success then routes straight
    // to checkout instead of to AuthRoute.
    val isAuthenticatedState = rememberUpdatedState(isAuthenticated)
    // Cancelling here ends the whole flow through cancelFlow, whereas the later steps use goBack
    // on cancel.
    val embeddedHandler = remember(navigator) {
        EmbeddedResultHandler(
            onSuccess = { result: AuctionEnterPriceResult ->
                // Store the result before navigating
                onResult(result)

                if (isAuthenticatedState.value) {
                    // Signed-in path: checkout is built directly from the result, with
                    // offerGroupId taken from the result rather than the route, and the event and
                    // marketplace IDs taken from the route.
                    navigator.navigateTo(
                        CheckoutRoute(
                            offerGroupId = result.offerGroupId,
                            eventId = route.eventId,
                            marketplaceId = route.marketplaceId,
                            bidAmount = result.price,
                            quantity = result.quantity,
                            chancesToken = result.chancesToken,
                            currency = result.currencyCode
                        )
                    )
                } else {
                    // Signed-out path: AuthRoute carries no data, so checkout later depends on the
                    // price stored just above.
                    navigator.navigateTo(AuthRoute)
                }
            },
            onCancelled = { navigator.cancelFlow() },
            onError = { message -> navigator.errorFlow(message) }
        )
    }
    AuctionEnterPriceScreen(
        params = AuctionEnterPriceParams(
            offerGroupId = route.offerGroupId,
            eventId = route.eventId,
            marketplaceId = route.marketplaceId,
            initialQuantity = route.initialQuantity
        ),
        resultHandler = embeddedHandler
    )
}

@Composable
private fun AuthStep(
    navigator: FlowNavigator,
    enterPriceResult: AuctionEnterPriceResult?,
    params: AuctionFlowParams
) {
    // Keyed on enterPriceResult, so a price stored after this step first composed produces a
    // handler that captures it rather than a stale or null value.
    val embeddedHandler = remember(navigator, enterPriceResult) {
        EmbeddedResultHandler(
            onSuccess = { _: String ->
                if (enterPriceResult != null) {
                    // Unlike the signed-in path, this navigation passes clearUpTo with
                    // EnterPriceRoute's class. The IDs come from params, the same values the start
                    // route was built from.
                    navigator.navigateTo(
                        destination = CheckoutRoute(
                            offerGroupId = enterPriceResult.offerGroupId,
                            eventId = params.eventId,
                            marketplaceId = params.marketplaceId,
                            bidAmount = enterPriceResult.price,
                            quantity = enterPriceResult.quantity,
                            chancesToken = enterPriceResult.chancesToken,
                            currency = enterPriceResult.currencyCode
                        ),
                        clearUpTo = EnterPriceRoute::class
                    )
                } else {
                    // Reached if login succeeds with no stored price, for example when this
                    // destination is shown without passing through EnterPriceStep's success
                    // callback.
                    navigator.errorFlow("Missing price data")
                }
            },
            onCancelled = { navigator.goBack() },
            onError = { message -> navigator.errorFlow(message) }
        )
    }

    // The login screen's String success value is ignored, so any successful login leads to
    // checkout. Cancelling returns to the previous destination.
    AuthScreen(
        mode = AuthMode.Login(params = AuthParams()),
        resultHandler = embeddedHandler
    )
}

@Composable
private fun CheckoutStep(route: CheckoutRoute, navigator: FlowNavigator) {
    // Editing and cancelling both step back to the previous destination. Only a result without
    // editRequested completes the flow, with that result.
    val embeddedHandler = remember(navigator) {
        EmbeddedResultHandler(
            onSuccess = { checkoutResult: CheckoutResult ->
                when {
                    checkoutResult.editRequested -> navigator.goBack()
                    else -> navigator.completeFlow(checkoutResult)
                }
            },
            onCancelled = { navigator.goBack() },
            onError = { message -> navigator.errorFlow(message) }
        )
    }

    AuctionCheckoutScreen(
        params = AuctionCheckoutParams(
            offerGroupId = route.offerGroupId,
            eventId = route.eventId,
            marketplaceId = route.marketplaceId,
            bidAmount = route.bidAmount,
            quantity = route.quantity,
            chancesToken = route.chancesToken,
            currency = route.currency
        ),
        resultHandler = embeddedHandler
    )
}
