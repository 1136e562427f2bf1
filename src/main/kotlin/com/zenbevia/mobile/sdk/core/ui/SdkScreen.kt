package com.zenbevia.mobile.sdk.core.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

/**
 * Container of a launched SDK screen. Its view models live as long as the screen, so every launch
 * starts fresh; the content gets the insets to keep clear of.
 */
@Composable
fun SdkScreen(content: @Composable (PaddingValues) -> Unit) {
    // The store belongs to this screen, not the host, so view models from an earlier launch are
    // never reused.
    val owner = remember {
        object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
    }
    DisposableEffect(owner) {
        // Clearing the store when the screen leaves ends its view models' scopes.
        onDispose { owner.viewModelStore.clear() }
    }
    CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
        Surface(modifier = Modifier.fillMaxSize()) {
            // The content must apply this padding itself, because Surface adds none.
            content(WindowInsets.safeDrawing.asPaddingValues())
        }
    }
}
