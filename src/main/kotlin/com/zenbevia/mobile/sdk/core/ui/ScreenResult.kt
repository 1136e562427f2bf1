package com.zenbevia.mobile.sdk.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * One outcome emitted by a screen's view model.
 */
sealed interface ScreenResult<out T> {
    data class Success<out T>(val data: T) : ScreenResult<T>

    data object Cancelled : ScreenResult<Nothing>

    data class Error(val message: String) : ScreenResult<Nothing>
}

/**
 * A view model that emits its screen's outcomes.
 */
interface ResultEmitter<out T> {
    val results: Flow<ScreenResult<T>>
}

/**
 * Buffers outcomes until the screen collects them, each delivered once.
 */
class ResultEmitterDelegate<T> : ResultEmitter<T> {
    /**
     * Buffered so a result sent before the screen starts collecting is kept. trySend never
     * suspends, and it drops the result once the buffer is full.
     */
    private val channel = Channel<ScreenResult<T>>(Channel.BUFFERED)

    /**
     * Each result reaches only one collector, so two collectors would split the results rather
     * than both see them.
     */
    override val results: Flow<ScreenResult<T>> = channel.receiveAsFlow()

    fun success(data: T) {
        channel.trySend(ScreenResult.Success(data))
    }

    fun cancel() {
        channel.trySend(ScreenResult.Cancelled)
    }

    fun error(message: String) {
        channel.trySend(ScreenResult.Error(message))
    }
}

/**
 * Delivers this emitter's outcomes to [handler] while the screen is shown.
 */
@Composable
fun <T> ResultEmitter<T>.HandleResults(handler: ResultHandler<T>) {
    // Keeps the newest handler without restarting collection when the caller passes a different
    // one.
    val currentHandler by rememberUpdatedState(handler)
    // Keyed on the emitter, so collection restarts only for a new emitter and stops when this
    // composable leaves.
    LaunchedEffect(this) {
        results.collect { result ->
            when (result) {
                is ScreenResult.Success -> currentHandler.onSuccess(result.data)
                is ScreenResult.Cancelled -> currentHandler.onCancelled()
                is ScreenResult.Error -> currentHandler.onError(result.message)
            }
        }
    }
}
