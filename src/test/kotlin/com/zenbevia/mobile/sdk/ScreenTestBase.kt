package com.zenbevia.mobile.sdk

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zenbevia.mobile.sdk.core.ui.SdkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before
import org.junit.Rule

/**
 * Screen tests against the backend stand-in: the SDK started as a host starts it, and what a
 * coordinator launches rendered by the compose rule.
 */
@OptIn(ExperimentalCoroutinesApi::class)
abstract class ScreenTestBase {
    @get:Rule
    val compose = createComposeRule()

    protected lateinit var backend: TestBackend

    @Before
    fun startBackend() {
        // Main is replaced before the backend is built, so anything the SDK starts on Main runs
        // eagerly on the test dispatcher.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        backend = TestBackend()
    }

    @After
    fun stopBackend() {
        // Teardown runs in reverse of setup: the SDK and server stop while the test Main
        // dispatcher is still installed.
        backend.close()
        Dispatchers.resetMain()
    }

    /** Runs a coordinator's launch off the UI thread, as a host does, and shows its screen. */
    protected fun <T> launch(block: suspend () -> SdkResult<T>): Deferred<SdkResult<T>> {
        // Content is set before the launch starts, so the screen recomposes as soon as the
        // presenter assigns it.
        compose.setContent { backend.screen?.invoke() }
        // Default keeps the suspend block off the thread the compose rule waits on.
        return CoroutineScope(Dispatchers.Default).async { block() }
    }

    protected fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    protected fun press(vararg texts: String) = texts.forEach { compose.onNodeWithText(it).performClick() }

    /**
     * Fails with a timeout after 10 s rather than hanging when no result is delivered.
     */
    protected fun <T> Deferred<T>.get(): T = runBlocking { withTimeout(10_000) { await() } }
}
