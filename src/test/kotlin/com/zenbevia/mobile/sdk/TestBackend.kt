package com.zenbevia.mobile.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.network.api.auth.AuthApi
import com.zenbevia.mobile.sdk.core.ui.ScreenPresenter
import com.zenbevia.mobile.sdk.core.ui.SdkCoordinator
import com.zenbevia.mobile.sdk.data.auth.AuthRepository
import com.zenbevia.mobile.sdk.stubs.backend.BackendStandIn
import java.io.File
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * Starts the backend stand-in and the SDK against it, as a host would; [close] stops both. What a
 * coordinator launches is shown in [screen] instead of a window, for a compose test to render.
 */
class TestBackend : AutoCloseable {
    /**
     * Declaration order matters: the server starts before its URL is passed to YoopSdk.start.
     */
    val server = BackendStandIn(BackendStandIn.bundledData())
    val baseUrl = server.start()
    /**
     * The database file is deleted on JVM exit.
     */
    val databaseFile: File = File.createTempFile("yoop-sdk", ".db").also { it.deleteOnExit() }
    val koin = YoopSdk.start(baseUrl, databaseFile.path).koin

    /**
     * Compose state, so a rendered screen swaps when the presenter sets or clears it.
     */
    var screen by mutableStateOf<(@Composable () -> Unit)?>(null)

    init {
        val presenter = ScreenPresenter { _, content, _ ->
            screen = content
            // The returned lambda dismisses the screen by clearing it.
            return@ScreenPresenter { screen = null }
        }
        // allowOverride lets this SdkCoordinator replace any one already defined.
        koin.loadModules(listOf(module { single { SdkCoordinator(presenter) } }), allowOverride = true)
    }

    /** Signs the test user in through the stand-in and saves the session, as a host would. */
    suspend fun signIn() {
        // The cast throws if login fails, so a failed sign-in stops the test here.
        val login = (koin.get<AuthApi>().login("fan@example.com", "secret123") as SdkResult.Success).data
        koin.get<AuthRepository>().saveAuth(login.email, login.firstName, login.lastName, login.token)
    }

    override fun close() {
        // Koin is started globally, so it must be stopped before the next test starts it again.
        stopKoin()
        server.stop()
    }
}
