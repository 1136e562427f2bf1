package com.zenbevia.mobile.sdk

import com.zenbevia.mobile.sdk.stubs.backend.BackendStandIn
import java.io.File
import org.koin.core.context.stopKoin

/**
 * Starts the backend stand-in and the SDK against it, as a host would; [close] stops both.
 */
class TestBackend : AutoCloseable {
    val server = BackendStandIn(BackendStandIn.bundledData())
    val baseUrl = server.start()
    val databaseFile: File = File.createTempFile("yoop-sdk", ".db").also { it.deleteOnExit() }
    val koin = YoopSdk.start(baseUrl, databaseFile.path).koin

    override fun close() {
        stopKoin()
        server.stop()
    }
}
