package com.zenbevia.mobile.sdk.core.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.zenbevia.mobile.sdk.core.ui.SdkResult
import kotlin.reflect.KClass

/**
 * Moves a multi-step flow between its steps and ends it: every ending goes to the flow host's
 * onResult exactly as given.
 */
class FlowNavigator internal constructor(
    private val navController: NavHostController,
    private val onResult: (SdkResult<Any?>) -> Unit,
) {
    fun navigateTo(destination: Any) {
        navController.navigate(destination)
    }

    /**
     * Opens [destination] and drops every step above the [clearUpTo] step from the back stack.
     */
    fun navigateTo(destination: Any, clearUpTo: KClass<*>) {
        navController.navigate(destination) {
            // Setting inclusive to false keeps the clearUpTo step itself below the new one.
            popUpTo(clearUpTo) { inclusive = false }
        }
    }

    /**
     * Returns to the previous step; at the first step this cancels the flow.
     */
    fun goBack() {
        // A missing previous entry means the start destination is showing.
        if (navController.previousBackStackEntry != null) navController.popBackStack() else cancelFlow()
    }

    /**
     * A null result still counts as success.
     */
    fun completeFlow(result: Any?) = onResult(SdkResult.Success(result))

    fun cancelFlow() = onResult(SdkResult.Cancelled)

    fun errorFlow(message: String) = onResult(SdkResult.Error(message))
}

/**
 * Hosts a flow's steps in a navigation graph that starts at [startDestination]. [content] adds the
 * steps, each given the navigator; the flow's ending reaches [onResult].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> FlowHost(
    startDestination: Any,
    onResult: (SdkResult<T>) -> Unit,
    content: (NavGraphBuilder, FlowNavigator) -> Unit,
) {
    val navController = rememberNavController()
    // This is keyed on onResult, so a fresh lambda on every recomposition builds a fresh
    // navigator.
    val navigator = remember(navController, onResult) {
        // The cast is unchecked: completeFlow must be given a T, or the host's callback receives a
        // value of another type.
        FlowNavigator(navController, onResult as (SdkResult<Any?>) -> Unit)
    }
    NavHost(navController = navController, startDestination = startDestination) {
        content(this, navigator)
    }
}
