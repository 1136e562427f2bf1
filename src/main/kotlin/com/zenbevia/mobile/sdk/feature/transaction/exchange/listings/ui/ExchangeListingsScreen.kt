/*
 * Renders a screen of exchange listings for one set of params: the public entry points pick a
 * theme and a result handler, and a Koin view model built from the params owns the state. State
 * flows from the view model into ExchangeListingsContent, which always draws the header and then
 * chooses a loading, error, empty or list body. User events flow back through callbacks bound to
 * view model methods. Results go either to caller callbacks (embedded) or to a
 * StandaloneResultHandler built on the SdkCoordinator.
 */
package com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenbevia.mobile.sdk.core.common.theme.SdkTheme
import com.zenbevia.mobile.sdk.core.localization.Res
import com.zenbevia.mobile.sdk.core.localization.labels_quantity
import com.zenbevia.mobile.sdk.core.localization.transaction_noListings
import com.zenbevia.mobile.sdk.core.ui.EmbeddedResultHandler
import com.zenbevia.mobile.sdk.core.ui.HandleResults
import com.zenbevia.mobile.sdk.core.ui.ResultHandler
import com.zenbevia.mobile.sdk.core.ui.SdkCoordinator
import com.zenbevia.mobile.sdk.core.ui.StandaloneResultHandler
import com.zenbevia.mobile.sdk.core.ui.theme.LocalSdkColors
import com.zenbevia.mobile.sdk.core.ui.theme.SdkThemeProvider
import com.zenbevia.mobile.sdk.core.ui.transaction.quantity.QuantityItemProps
import com.zenbevia.mobile.sdk.core.ui.transaction.quantity.QuantityListProps
import com.zenbevia.mobile.sdk.core.ui.transaction.quantity.QuantityPicker
import com.zenbevia.mobile.sdk.core.ui.transaction.quantity.QuantityPickerProps
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListItem
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListingsParams
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListingsResult
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.model.ExchangeListingsState
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ui.header.ExchangeListingsHeader
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ui.header.ExchangeListingsHeaderProps
import com.zenbevia.mobile.sdk.feature.transaction.exchange.listings.ui.list.ExchangeListItemRow
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Wraps the content in SdkThemeProvider with the injected SdkTheme, so theme lookups such as
 * LocalSdkColors inside the content resolve to it; a null resultHandler means the content falls
 * back to standalone result handling.
 */
@Composable
fun ExchangeListingsScreen(
    params: ExchangeListingsParams,
    modifier: Modifier = Modifier,
    resultHandler: ResultHandler<ExchangeListingsResult>? = null,
) {
    val theme = koinInject<SdkTheme>()
    SdkThemeProvider(theme = theme) {
        ExchangeListingsScreenContent(
            params = params,
            resultHandler = resultHandler,
            modifier = modifier,
        )
    }
}

@Composable
fun ExchangeListingsScreenEmbedded(
    params: ExchangeListingsParams,
    modifier: Modifier = Modifier,
    onSuccess: (ExchangeListingsResult) -> Unit = {},
    onCancelled: () -> Unit = {},
    onError: (String) -> Unit = {},
) {
    // Keyed on the three lambdas, so the handler is rebuilt only when a callback instance changes;
    // a caller passing fresh lambdas on every recomposition gets a new handler each time.
    val handler = remember(onSuccess, onCancelled, onError) {
        EmbeddedResultHandler(
            onSuccess = onSuccess,
            onCancelled = onCancelled,
            onError = onError,
        )
    }
    ExchangeListingsScreen(
        params = params,
        modifier = modifier,
        resultHandler = handler,
    )
}

@Composable
private fun ExchangeListingsScreenContent(
    params: ExchangeListingsParams,
    resultHandler: ResultHandler<ExchangeListingsResult>?,
    modifier: Modifier = Modifier,
) {
    // Params reach the view model only through parametersOf at creation; koinViewModel reuses an
    // existing instance in the same owner, so later params values are not applied to it.
    val viewModel: ExchangeListingsViewModel = koinViewModel { parametersOf(params) }
    val state by viewModel.state.collectAsState()

    val sdkCoordinator: SdkCoordinator = koinInject()
    // This fallback is not remembered, so a new StandaloneResultHandler is built on every
    // recomposition when no handler was passed.
    val handler = resultHandler ?: StandaloneResultHandler(sdkCoordinator)
    // Runs on every composition with whichever handler was chosen above, linking the view model's
    // results to the embedded callbacks or the coordinator.
    viewModel.HandleResults(handler)

    ExchangeListingsContent(
        state = state,
        onItemClicked = viewModel::onItemClicked,
        onQuantityClicked = viewModel::onQuantityClicked,
        onQuantitySelected = viewModel::onQuantitySelected,
        onQuantityDismissed = viewModel::onQuantityPickerDismissed,
        onBackPressed = { viewModel.onBackPressed() },
        onRetryClicked = viewModel::loadInitialData,
        modifier = modifier,
    )
}

/**
 * Takes only state and callbacks and holds no view model reference, so any ExchangeListingsState
 * can be rendered through it directly.
 */
@Composable
fun ExchangeListingsContent(
    state: ExchangeListingsState,
    onItemClicked: (ExchangeListItem) -> Unit,
    onQuantityClicked: () -> Unit,
    onQuantitySelected: (Int) -> Unit,
    onQuantityDismissed: () -> Unit,
    onBackPressed: () -> Unit,
    onRetryClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val sdkColors = LocalSdkColors.current
    // Composed before the Scaffold and on every pass; only showQuantityPicker decides whether it
    // is shown. The options run from 1 to maxQuantity, so maxQuantity 4 gives 1, 2, 3, 4, and a
    // maxQuantity below 1 gives an empty list.
    QuantityPicker(
        isVisible = state.ui.showQuantityPicker,
        props = QuantityPickerProps(
            label = stringResource(Res.string.labels_quantity),
            list = QuantityListProps(
                items = (1..state.selection.maxQuantity).map(::QuantityItemProps),
                selected = state.selection.quantity,
            ),
        ),
        onSelected = onQuantitySelected,
        onDismiss = onQuantityDismissed,
    )

    Scaffold(
        modifier = modifier,
        containerColor = sdkColors.core.bgContainer,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            // The header is drawn in every state, so back and quantity stay available while
            // loading or after an error.
            ExchangeListingsHeader(
                props = ExchangeListingsHeaderProps(
                    performerImageUrl = state.content.event?.avatarMedia?.url,
                    quantity = state.selection.quantity,
                ),
                onBackClick = onBackPressed,
                onQuantityClick = onQuantityClicked,
            )

            // Branch order sets priority: with isLoading and hasError both true, the spinner
            // shows; an error beats an empty result; the list shows only when not loading, without
            // error, and with items.
            when {
                state.ui.isLoading -> LoadingState()
                // A null errorMessage falls back to a fixed English text, while the empty state
                // uses a localized resource.
                state.ui.hasError -> ErrorState(state.ui.errorMessage ?: "Unknown error", onRetryClicked)
                !state.hasItems -> EmptyState()
                else -> ListContent(
                    state = state,
                    onItemClicked = onItemClicked,
                )
            }
        }
    }
}

@Composable
private fun LoadingState() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

@Composable
private fun ErrorState(message: String, onRetryClicked: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = message,
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
            )
            TextButton(onClick = onRetryClicked) {
                Text("Retry")
            }
        }
    }
}

@Composable
private fun EmptyState() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(Res.string.transaction_noListings),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Shows state.content.visibleItems, while the choice to reach this branch rests on state.hasItems.
 */
@Composable
private fun ListContent(
    state: ExchangeListingsState,
    onItemClicked: (ExchangeListItem) -> Unit,
) {
    // 16dp padding surrounds the whole list and 6dp separates rows.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Keying by id ties each row's state to its item across reordering; ids must be unique,
        // since a lazy list rejects duplicate keys.
        items(
            items = state.content.visibleItems,
            key = { it.id },
        ) { item ->
            ExchangeListItemRow(
                item = item,
                onClick = { onItemClicked(item) },
            )
        }
    }
}
