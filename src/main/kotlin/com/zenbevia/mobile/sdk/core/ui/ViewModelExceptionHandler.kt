package com.zenbevia.mobile.sdk.core.ui

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Reports an exception that escaped a view model coroutine instead of ending the program.
 */
val viewModelExceptionHandler = CoroutineExceptionHandler { _, throwable ->
    System.err.println("SDK view model error: $throwable")
}
