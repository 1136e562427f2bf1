package com.zenbevia.mobile.sdk.core.ui

/**
 * Receives the outcome of a screen.
 */
interface ResultHandler<in T> {
    fun onSuccess(data: T)

    fun onCancelled()

    fun onError(message: String)
}

/**
 * Hands the outcome to the embedding host's callbacks.
 */
class EmbeddedResultHandler<in T>(
    private val onSuccess: (T) -> Unit,
    private val onCancelled: () -> Unit,
    private val onError: (String) -> Unit,
) : ResultHandler<T> {
    /**
     * onSuccess here is the constructor property, not this method, so there is no recursion.
     */
    override fun onSuccess(data: T) = onSuccess.invoke(data)

    override fun onCancelled() = onCancelled.invoke()

    override fun onError(message: String) = onError.invoke(message)
}

/**
 * Ends the coordinator's launch with the outcome, for screens launched on their own.
 */
class StandaloneResultHandler<in T>(private val coordinator: SdkCoordinator) : ResultHandler<T> {
    /**
     * The data goes on untyped; launch casts it back to the type its caller asked for.
     */
    override fun onSuccess(data: T) = coordinator.complete(data)

    override fun onCancelled() = coordinator.cancel()

    override fun onError(message: String) = coordinator.error(message)
}
