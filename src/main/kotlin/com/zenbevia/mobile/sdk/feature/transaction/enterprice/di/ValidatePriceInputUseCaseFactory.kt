package com.zenbevia.mobile.sdk.feature.transaction.enterprice.di

import com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.ValidatePriceInputUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal factory for ValidatePriceInputUseCase.
 *
 * Creates a new use case instance on each call (factory pattern).
 */
internal class ValidatePriceInputUseCaseFactory : (Scope, ParametersHolder) -> ValidatePriceInputUseCase {
    /**
     * Scope and parameters are ignored, so every call returns a new validator with no state
     * carried between uses.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ValidatePriceInputUseCase {
        return ValidatePriceInputUseCase()
    }
}
