/*
 * Builds an AuthViewModel for each screen, taking the AuthMode from parametersOf and AuthApi and
 * AuthRepository from Koin.
 */
package com.zenbevia.mobile.sdk.feature.auth.di

import com.zenbevia.mobile.sdk.feature.auth.model.AuthMode
import com.zenbevia.mobile.sdk.feature.auth.ui.AuthViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val authFeatureModule = module {
    viewModel { (mode: AuthMode) -> AuthViewModel(mode, get(), get()) }
}
