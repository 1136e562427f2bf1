package com.zenbevia.mobile.sdk.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.awt.ComposeWindow
import com.zenbevia.mobile.sdk.core.common.platform.PlatformContext
import java.awt.Dimension
import java.awt.event.WindowAdapter
import java.awt.event.WindowEvent
import javax.swing.WindowConstants
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows a launched screen and reports when the user closes it. Returns a function that takes the
 * screen away.
 */
fun interface ScreenPresenter {
    fun present(context: PlatformContext, content: @Composable () -> Unit, onClosed: () -> Unit): () -> Unit
}

/**
 * Shows each screen in a desktop window of its own; closing the window cancels the screen.
 */
val windowScreenPresenter = ScreenPresenter { context, content, onClosed ->
    val window = ComposeWindow()
    window.title = context.windowTitle
    window.defaultCloseOperation = WindowConstants.DISPOSE_ON_CLOSE
    window.size = Dimension(420, 820)
    window.addWindowListener(
        object : WindowAdapter() {
            override fun windowClosing(e: WindowEvent) = onClosed()
        },
    )
    window.setContent { content() }
    window.isVisible = true
    return@ScreenPresenter { window.dispose() }
}

/**
 * Runs one screen at a time for the host: [launch] shows it and suspends until the screen calls
 * [complete], [cancel] or [error].
 */
class SdkCoordinator(private val presenter: ScreenPresenter = windowScreenPresenter) {
    /**
     * The launch now waiting, or null when none is.
     */
    private var pending: CompletableDeferred<SdkResult<Any?>>? = null

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> launch(context: PlatformContext, content: @Composable () -> Unit): SdkResult<T> {
        val result = CompletableDeferred<SdkResult<Any?>>()
        // A launch already waiting ends as Cancelled before this one takes its place.
        pending?.complete(SdkResult.Cancelled)
        pending = result
        // The window is created on the main thread. dismiss is kept so the window can be closed
        // once the wait ends.
        val dismiss = withContext(Dispatchers.Main) {
            // Closing the window ends the wait as Cancelled. A later complete on an already
            // finished deferred has no effect.
            presenter.present(context, content) { result.complete(SdkResult.Cancelled) }
        }
        try {
            return result.await() as SdkResult<T>
        } finally {
            withContext(Dispatchers.Main) { dismiss() }
        }
    }

    fun complete(data: Any?) = finish(SdkResult.Success(data))

    fun cancel() = finish(SdkResult.Cancelled)

    fun error(message: String) = finish(SdkResult.Error(message))

    private fun finish(result: SdkResult<Any?>) {
        // CompletableDeferred ignores a second completion, so the first outcome wins.
        pending?.complete(result)
        pending = null
    }
}
