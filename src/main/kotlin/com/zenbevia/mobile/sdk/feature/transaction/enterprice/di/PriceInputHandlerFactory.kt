package com.zenbevia.mobile.sdk.feature.transaction.enterprice.di

import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.util.PriceInputHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal factory for PriceInputHandler.
 *
 * Creates a new price input handler instance on each call (factory pattern).
 */
internal class PriceInputHandlerFactory : (Scope, ParametersHolder) -> PriceInputHandler {
    /**
     * Scope and parameters go unused, so every resolution returns a fresh handler that shares no
     * state with earlier ones.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): PriceInputHandler {
        return PriceInputHandler()
    }
}
