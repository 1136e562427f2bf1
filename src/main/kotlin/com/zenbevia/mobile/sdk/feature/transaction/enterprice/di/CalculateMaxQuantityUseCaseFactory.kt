package com.zenbevia.mobile.sdk.feature.transaction.enterprice.di

import com.zenbevia.mobile.sdk.feature.transaction.core.domain.CalculateMaxQuantityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal factory for CalculateMaxQuantityUseCase.
 *
 * Creates a new use case instance on each call (factory pattern).
 */
internal class CalculateMaxQuantityUseCaseFactory : (Scope, ParametersHolder) -> CalculateMaxQuantityUseCase {
    /**
     * Neither scope nor parameters are read, so each call builds a new use case and callers never
     * share an instance.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): CalculateMaxQuantityUseCase {
        return CalculateMaxQuantityUseCase()
    }
}
