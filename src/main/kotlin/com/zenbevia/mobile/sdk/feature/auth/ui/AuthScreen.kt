/*
 * Compose sign-in screen driven by AuthViewModel. The view model's state flow feeds the fields,
 * the error text and the submit button, and each user action calls straight back into the view
 * model. The results it emits reach the host's ResultHandler.
 */
package com.zenbevia.mobile.sdk.feature.auth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.zenbevia.mobile.sdk.core.common.theme.SdkTheme
import com.zenbevia.mobile.sdk.core.localization.Res
import com.zenbevia.mobile.sdk.core.localization.auth_email
import com.zenbevia.mobile.sdk.core.localization.auth_password
import com.zenbevia.mobile.sdk.core.localization.auth_submit
import com.zenbevia.mobile.sdk.core.localization.auth_title
import com.zenbevia.mobile.sdk.core.ui.HandleResults
import com.zenbevia.mobile.sdk.core.ui.ResultHandler
import com.zenbevia.mobile.sdk.core.ui.button.BackButton
import com.zenbevia.mobile.sdk.core.ui.theme.LocalSdkColors
import com.zenbevia.mobile.sdk.core.ui.theme.SdkThemeProvider
import com.zenbevia.mobile.sdk.feature.auth.model.AuthMode
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The SDK's sign-in screen: email and password. Hands back the access token of the saved
 * session; back cancels.
 */
@Composable
fun AuthScreen(
    mode: AuthMode,
    resultHandler: ResultHandler<String>,
    modifier: Modifier = Modifier,
) {
    // The mode is used only when the view model is first created. Later recompositions get the
    // same instance, so a different mode passed afterward has no effect.
    val viewModel = koinViewModel<AuthViewModel> { parametersOf(mode) }
    // Collecting the flow as Compose state makes every state change recompose the screen.
    val state by viewModel.state.collectAsState()
    viewModel.HandleResults(resultHandler)

    // The theme comes from Koin. Colors are read inside this block so they see what the provider
    // supplies.
    SdkThemeProvider(theme = koinInject<SdkTheme>()) {
        val colors = LocalSdkColors.current
        Column(
            modifier = modifier.fillMaxSize().background(colors.core.bg).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Back pops nothing by itself; the view model emits a cancel result for the host.
            BackButton(onClick = viewModel::onBackPressed)
            Text(
                text = stringResource(Res.string.auth_title),
                color = colors.core.text,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
            // Every keystroke goes through the view model, which also clears any error on display.
            OutlinedTextField(
                value = state.email,
                onValueChange = viewModel::onEmailChanged,
                label = { Text(stringResource(Res.string.auth_email)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // The mask changes only what is drawn; the state still holds the password as typed.
            OutlinedTextField(
                value = state.password,
                onValueChange = viewModel::onPasswordChanged,
                label = { Text(stringResource(Res.string.auth_password)) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                modifier = Modifier.fillMaxWidth(),
            )
            // Shown only while the state holds a message; editing either field removes it.
            state.errorMessage?.let { Text(text = it, color = colors.status.textDanger) }
            // Disabled until both fields are filled and while a sign-in runs. onSubmit checks
            // canSubmit again before doing anything.
            Button(onClick = viewModel::onSubmit, enabled = state.canSubmit, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(Res.string.auth_submit))
            }
        }
    }
}
