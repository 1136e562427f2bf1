/*
 * Sign-in logic behind AuthScreen. Field edits update a single AuthState and clear the error.
 * onSubmit sends one login at a time, saves the returned session and then emits its token, and
 * back emits a cancel.
 */
package com.zenbevia.mobile.sdk.feature.auth.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenbevia.mobile.sdk.core.common.result.SdkResult
import com.zenbevia.mobile.sdk.core.network.api.auth.AuthApi
import com.zenbevia.mobile.sdk.core.ui.ResultEmitter
import com.zenbevia.mobile.sdk.core.ui.ResultEmitterDelegate
import com.zenbevia.mobile.sdk.core.ui.ScreenResult
import com.zenbevia.mobile.sdk.core.ui.viewModelExceptionHandler
import com.zenbevia.mobile.sdk.data.auth.AuthRepository
import com.zenbevia.mobile.sdk.feature.auth.model.AuthMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of the sign-in screen.
 */
data class AuthState(
    val email: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
) {
    /** Both fields are needed, and one sign-in runs at a time. */
    val canSubmit: Boolean get() = email.isNotBlank() && password.isNotEmpty() && !isLoading
}

/**
 * Signs the user in through the backend, saves the session in [AuthRepository] and emits the
 * access token. A refused sign-in keeps the screen open with the backend's message.
 */
internal class AuthViewModel(
    mode: AuthMode,
    private val authApi: AuthApi,
    private val authRepository: AuthRepository,
) : ViewModel(), ResultEmitter<String> {

    /**
     * The cast relies on Login being the only AuthMode; any other variant would throw
     * ClassCastException when the view model is built. The host's email, empty by default, fills
     * in the field.
     */
    private val _state = MutableStateFlow(AuthState(email = (mode as AuthMode.Login).params.email))
    val state: StateFlow<AuthState> = _state.asStateFlow()

    private val resultEmitter = ResultEmitterDelegate<String>()
    override val results: Flow<ScreenResult<String>> = resultEmitter.results

    fun onEmailChanged(email: String) = _state.update { it.copy(email = email, errorMessage = null) }

    fun onPasswordChanged(password: String) = _state.update { it.copy(password = password, errorMessage = null) }

    fun onSubmit() {
        // A snapshot is taken so the request sends the values that passed the check, even if the
        // fields change while it runs.
        val current = _state.value
        if (!current.canSubmit) return
        // Setting isLoading makes canSubmit false, so a second tap returns early until the request
        // ends.
        _state.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch(viewModelExceptionHandler) {
            // Only the email is trimmed; the password is sent exactly as typed.
            when (val result = authApi.login(current.email.trim(), current.password)) {
                is SdkResult.Success -> {
                    val login = result.data
                    // The session is saved before the token is emitted, so the host can rely on
                    // AuthRepository as soon as it has the token.
                    authRepository.saveAuth(login.email, login.firstName, login.lastName, login.token)
                    _state.update { it.copy(isLoading = false) }
                    resultEmitter.success(login.token)
                }
                is SdkResult.Error -> _state.update { it.copy(isLoading = false, errorMessage = result.error.message) }
            }
        }
    }

    fun onBackPressed() = resultEmitter.cancel()
}
