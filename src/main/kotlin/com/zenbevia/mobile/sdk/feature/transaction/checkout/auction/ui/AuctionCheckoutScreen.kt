/*
 * Compose review screen for an auction bid, driven by AuctionCheckoutViewModel. Until the offer
 * group loads, only the header and any error appear. After that the screen shows the name, price,
 * quantity, total and the two actions. Every action calls the view model, which reports the
 * outcome through the host's ResultHandler.
 */
package com.zenbevia.mobile.sdk.feature.transaction.checkout.auction.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenbevia.mobile.sdk.core.common.theme.SdkTheme
import com.zenbevia.mobile.sdk.core.common.util.CurrencyFormatter
import com.zenbevia.mobile.sdk.core.localization.Res
import com.zenbevia.mobile.sdk.core.localization.checkout_edit
import com.zenbevia.mobile.sdk.core.localization.checkout_placeBid
import com.zenbevia.mobile.sdk.core.localization.checkout_pricePerTicket
import com.zenbevia.mobile.sdk.core.localization.checkout_quantity
import com.zenbevia.mobile.sdk.core.localization.checkout_title
import com.zenbevia.mobile.sdk.core.localization.checkout_total
import com.zenbevia.mobile.sdk.core.model.checkout.CheckoutResult
import com.zenbevia.mobile.sdk.core.ui.HandleResults
import com.zenbevia.mobile.sdk.core.ui.ResultHandler
import com.zenbevia.mobile.sdk.core.ui.header.ScreenHeader
import com.zenbevia.mobile.sdk.core.ui.theme.LocalSdkColors
import com.zenbevia.mobile.sdk.core.ui.theme.SdkThemeProvider
import com.zenbevia.mobile.sdk.feature.transaction.checkout.auction.model.AuctionCheckoutParams
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Review of an auction bid: offer group, price, quantity and total, then "Place bid" or "Edit
 * bid". Hands back the [CheckoutResult]; back cancels.
 */
@Composable
fun AuctionCheckoutScreen(
    params: AuctionCheckoutParams,
    resultHandler: ResultHandler<CheckoutResult>,
    modifier: Modifier = Modifier,
) {
    // The params are used only when the view model is first created. A recomposition with new
    // params gets the existing instance.
    val viewModel = koinViewModel<AuctionCheckoutViewModel> { parametersOf(params) }
    val state by viewModel.state.collectAsState()
    viewModel.HandleResults(resultHandler)

    SdkThemeProvider(theme = koinInject<SdkTheme>()) {
        val colors = LocalSdkColors.current
        Column(modifier = modifier.fillMaxSize().background(colors.core.bg)) {
            // The header's back goes to the view model, which emits a cancel result.
            ScreenHeader(label = stringResource(Res.string.checkout_title), onBackClicked = viewModel::onBackPressed)
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // checkout stays null until the offer group loads, and also after a failed load,
                // so nothing in this block appears or can be placed in those cases.
                state.checkout?.let { checkout ->
                    Text(
                        text = checkout.offerGroup.categoryName ?: checkout.offerGroup.description,
                        color = colors.core.text,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Amounts are formatted in params.currency. This row shows the price of one
                    // ticket, not the total.
                    AmountRow(stringResource(Res.string.checkout_pricePerTicket), CurrencyFormatter.format(checkout.bidAmount, params.currency))
                    AmountRow(stringResource(Res.string.checkout_quantity), checkout.quantity.toString())
                    // The total row appears only once pricing is set, which the view model does
                    // together with checkout.
                    state.pricing?.let { AmountRow(stringResource(Res.string.checkout_total), CurrencyFormatter.format(it.total, params.currency)) }
                    // Disabled during the first load and while a bid is being placed; the view
                    // model also ignores clicks at those times.
                    Button(onClick = viewModel::onPlaceBidClicked, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(Res.string.checkout_placeBid))
                    }
                    // Stays enabled while a bid is in flight, so edit can still be chosen during
                    // placement.
                    OutlinedButton(onClick = viewModel::onEditClicked, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(Res.string.checkout_edit))
                    }
                }
                // Placed outside the checkout block, so a failed offer group load still shows its
                // message.
                state.errorMessage?.let { Text(text = it, color = colors.status.textDanger) }
            }
        }
    }
}

/**
 * Puts the label on the left and the bold value on the right across the full width.
 */
@Composable
private fun AmountRow(label: String, value: String) {
    val colors = LocalSdkColors.current
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, color = colors.core.textSecondary)
        Text(text = value, color = colors.core.text, fontWeight = FontWeight.Bold)
    }
}
