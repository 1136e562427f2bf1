/*
 * Command-line host that starts the SDK against a backend, runs the one entry named by the first
 * argument, prints the outcome and ends the process. Coordinator entries block in runBlocking and
 * print what launch returns. Embedded entries open a Compose window holding the screen, whose
 * callbacks print and exit. Every entry takes its objects from the container that start returns,
 * so start must come before any koin.get.
 */
package com.zenbevia.mobile.sdk.example

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import com.zenbevia.mobile.sdk.YoopSdk
import com.zenbevia.mobile.sdk.core.common.platform.PlatformContext
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.AuctionEnterPriceCoordinator
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceParams
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.AuctionEnterPriceScreenEmbedded
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ExchangeListingsCoordinator
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListingsParams
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ui.ExchangeListingsScreenEmbedded
import com.zenbevia.mobile.sdk.feature.transaction.flow.auction.AuctionFlowCoordinator
import com.zenbevia.mobile.sdk.feature.transaction.flow.auction.AuctionFlowParams
import kotlin.system.exitProcess
import kotlinx.coroutines.runBlocking

private const val EVENT_ID = "evt-1"
private const val AUCTION_MARKETPLACE_ID = "mp-auction"
private const val EXCHANGE_MARKETPLACE_ID = "mp-exchange"

/** The embedded entries' window, the same size as the SDK's own screen window. */
private val EMBEDDED_WINDOW_SIZE = DpSize(420.dp, 820.dp)

/**
 * A host program: starts the SDK against the backend (YOOP_BACKEND_URL, by default the stand-in on
 * this machine), runs the entry named by `args[0]`, and prints the result it gets back.
 * `args[1]` picks the auction offer group (default og-floor).
 */
fun main(args: Array<String>) {
    // The environment variable wins when set; otherwise the local address is used.
    val baseUrl = System.getenv("YOOP_BACKEND_URL") ?: "http://127.0.0.1:8080"
    val koin = YoopSdk.start(baseUrl, databasePath = "yoop-sdk-example.db").koin
    // A missing second argument gives "og-floor"; for example "enter-price og-x" uses "og-x".
    val offerGroupId = args.getOrNull(1) ?: "og-floor"
    // Both parameter sets are built before the entry is chosen, though each entry uses at most one
    // of them.
    val auctionParams = AuctionEnterPriceParams(offerGroupId, EVENT_ID, AUCTION_MARKETPLACE_ID)
    val exchangeParams = ExchangeListingsParams(EVENT_ID, EXCHANGE_MARKETPLACE_ID)
    // No arguments gives null here, which falls to the else branch.
    when (args.firstOrNull()) {
        "enter-price" -> printAndExit(runBlocking { koin.get<AuctionEnterPriceCoordinator>().launch(PlatformContext(), auctionParams) })
        "enter-price-embedded" -> application {
            // Closing the window ends the application without printing any result.
            Window(onCloseRequest = ::exitApplication, state = rememberWindowState(size = EMBEDDED_WINDOW_SIZE), title = "Host with an embedded screen") {
                // Each callback exits the process, so the first ending reported is the only one
                // printed.
                AuctionEnterPriceScreenEmbedded(
                    params = auctionParams,
                    onSuccess = { printAndExit("Success($it)") },
                    onCancelled = { printAndExit("Cancelled") },
                    onError = { printAndExit("Error($it)") },
                )
            }
        }
        "auction-flow" -> printAndExit(
            runBlocking {
                // The flow takes the same offer group, event and marketplace ids as the
                // enter-price entry.
                koin.get<AuctionFlowCoordinator>().launch(PlatformContext(), AuctionFlowParams(offerGroupId, EVENT_ID, AUCTION_MARKETPLACE_ID))
            },
        )
        "exchange-listings" -> printAndExit(runBlocking { koin.get<ExchangeListingsCoordinator>().launch(PlatformContext(), exchangeParams) })
        "exchange-listings-embedded" -> application {
            Window(onCloseRequest = ::exitApplication, state = rememberWindowState(size = EMBEDDED_WINDOW_SIZE), title = "Host with an embedded screen") {
                ExchangeListingsScreenEmbedded(
                    params = exchangeParams,
                    onSuccess = { printAndExit("Success($it)") },
                    onCancelled = { printAndExit("Cancelled") },
                    onError = { printAndExit("Error($it)") },
                )
            }
        }
        else -> {
            println("Entries: auction-flow, enter-price, enter-price-embedded, exchange-listings, exchange-listings-embedded")
            // Status 2 tells a usage error apart from the status 0 that printAndExit uses.
            exitProcess(2)
        }
    }
}

/**
 * Returns Nothing, so a call can stand as the value of a when branch. Success, Cancelled and Error
 * all exit with status 0, and only the printed text tells them apart.
 */
private fun printAndExit(result: Any): Nothing {
    println("Result: $result")
    exitProcess(0)
}
