/*
 * Checks that one call to YoopSdk.start wires the whole dependency graph from a caller's backend
 * address and database path. It resolves coordinators from several features plus the database, and
 * then checks that the database file exists on disk.
 */
package com.zenbevia.mobile.sdk

import com.zenbevia.mobile.sdk.core.database.YoopSdkDatabase
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.AuctionEnterPriceCoordinator
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ExchangeListingsCoordinator
import com.zenbevia.mobile.sdk.feature.transaction.flow.auction.AuctionFlowCoordinator
import java.io.File
import kotlin.io.path.createTempDirectory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin

class YoopSdkStartTest {
    @Test
    fun `one call starts every module with the caller's backend and database file`() {
        val databaseFile = File(createTempDirectory().toFile(), "sdk.db")
        // The loopback address is only passed to start. The test makes no request, so the port
        // never needs to be listening.
        val koin = YoopSdk.start("http://127.0.0.1:1", databaseFile.path).koin
        try {
            // Each get throws if its definition, or anything it depends on, is missing from the
            // started modules. Resolving them is itself the assertion.
            koin.get<AuctionFlowCoordinator>()
            koin.get<AuctionEnterPriceCoordinator>()
            koin.get<ExchangeListingsCoordinator>()
            koin.get<YoopSdkDatabase>()
            // The file lives in a fresh temporary directory, so its existence shows that starting
            // the SDK or resolving the database created it at the given path.
            assertTrue(databaseFile.exists())
        } finally {
            // Stopping Koin in finally leaves the global context clear for the next test even when
            // a get throws.
            stopKoin()
        }
    }
}
