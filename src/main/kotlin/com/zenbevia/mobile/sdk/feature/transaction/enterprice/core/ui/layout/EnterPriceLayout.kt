/*
 * Composable building blocks for an enter-price screen. A scaffold picks between a spinner, an
 * error with a way back, or the caller's content. Inside it sit a large price readout, a
 * horizontally scrolling row of suggested prices, and a keypad with a main action button. None of
 * these functions keeps state. Each reads theme colours from LocalSdkColors and reports taps
 * through callbacks, so the caller owns the typed string, the selected suggestion and the button
 * state, and recomposes them with new values.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbevia.mobile.sdk.core.common.util.CurrencyFormatter
import com.zenbevia.mobile.sdk.core.localization.Res
import com.zenbevia.mobile.sdk.core.localization.keyboard_receipt
import com.zenbevia.mobile.sdk.core.localization.keyboard_submit
import com.zenbevia.mobile.sdk.core.ui.button.BackButton
import com.zenbevia.mobile.sdk.core.ui.theme.LocalSdkColors
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.ui.keyboard.CtaState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.ui.price.SuggestedPrice
import org.jetbrains.compose.resources.stringResource

/**
 * Four rows of three keys, drawn top to bottom by KeyboardSection. The last row holds the decimal
 * point, zero and the clear key, which KeyboardSection picks out by comparing each label with
 * CLEAR_KEY.
 */
private val KEY_ROWS = listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"), listOf(".", "0", CLEAR_KEY))
/**
 * Being a const, this value is inlined into KEY_ROWS above, so the later declaration is harmless.
 * As a plain top-level val it would still be null when KEY_ROWS is built, because file properties
 * initialise in text order.
 */
private const val CLEAR_KEY = "⌫"

/**
 * Frame of an enter-price screen: a spinner while loading, the error with a way back when loading
 * failed, else [content].
 */
@Composable
fun EnterPriceScaffold(
    isLoading: Boolean,
    errorMessage: String?,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val colors = LocalSdkColors.current
    // The background is painted on the outer Box, so the spinner, the error and the content all
    // sit on the same screen colour.
    Box(modifier = modifier.fillMaxSize().background(colors.core.bg)) {
        // Branch order matters: loading is checked first, so a spinner shows even when an error
        // message is also set. Content appears only when loading is false and the message is null.
        when {
            isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            errorMessage != null -> {
                // Box aligns children to the top start by default, so the back button lands in the
                // corner while the error text is centred on its own. This button is the only way
                // off a failed screen.
                BackButton(onClick = onNavigateBack, modifier = Modifier.padding(4.dp))
                Text(
                    text = errorMessage,
                    color = colors.status.textDanger,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.align(Alignment.Center).padding(24.dp),
                )
            }
            else -> content()
        }
    }
}

/**
 * The typed price in large digits (or [placeholder] while empty), under a title and instructions,
 * with the chance indicator below when there is one.
 */
@Composable
fun PriceInputSection(
    title: String,
    instructions: String,
    priceInput: String,
    currencySymbol: String,
    placeholder: String,
    priceInputColor: Color,
    chanceIndicator: (@Composable () -> Unit)?,
) {
    val colors = LocalSdkColors.current
    // Title, instructions, price and indicator are stacked and centred with 8dp gaps.
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = title, color = colors.core.text, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
        Text(text = instructions, color = colors.core.textSecondary, style = MaterialTheme.typography.bodyMedium)
        // The currency symbol is always prepended, even to the placeholder. Example: symbol "$",
        // input "" and placeholder "0" give "$0" in the secondary colour. Input "85" gives "$85"
        // in priceInputColor, or in the core text colour when that colour is Color.Unspecified.
        Text(
            text = currencySymbol + priceInput.ifEmpty { placeholder },
            color = if (priceInput.isEmpty()) colors.core.textSecondary else priceInputColor.takeOrElse(colors.core.text),
            fontSize = 48.sp,
            fontWeight = FontWeight.Bold,
        )
        // A null slot leaves nothing under the price.
        chanceIndicator?.invoke()
    }
}

/**
 * Treats Color.Unspecified as "no colour given" and falls back to other; any concrete colour,
 * including transparent, is kept.
 */
private fun Color.takeOrElse(other: Color) = if (this == Color.Unspecified) other else this

/**
 * A row of suggested prices; tapping one fills the price.
 */
@Composable
fun SuggestedPricesSection(
    prices: List<SuggestedPrice>,
    currencyCode: String,
    onSuggestedPriceSelected: (Double) -> Unit,
) {
    val colors = LocalSdkColors.current
    // The row scrolls sideways with a remembered scroll state, so any number of chips fits and the
    // position survives recomposition. The padding comes after the scroll modifier, so it scrolls
    // with the content.
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // One chip per suggestion, in list order. An empty list leaves an empty padded row.
        prices.forEach { suggestion ->
            Column(
                modifier = Modifier
                    .background(if (suggestion.isSelected) colors.core.bgContainer else colors.core.bg, RoundedCornerShape(12.dp))
                    .clickable { onSuggestedPriceSelected(suggestion.price) }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            ) {
                Text(text = suggestion.label, color = colors.core.textSecondary, style = MaterialTheme.typography.labelSmall)
                // The amount is formatted from the raw price with the given currency code; the
                // label sits above it in small secondary text.
                Text(
                    text = CurrencyFormatter.format(suggestion.price, currencyCode),
                    color = colors.core.text,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Numeric keypad with the main button under it. The button works only in transaction mode and
 * reads "View receipt" for [CtaState.RECEIPT].
 */
@Composable
fun KeyboardSection(
    hasInput: Boolean,
    isTransactionMode: Boolean,
    ctaState: CtaState,
    onKeyPressed: (String) -> Unit,
    onClearPressed: () -> Unit,
    onReceiptClick: () -> Unit,
) {
    val colors = LocalSdkColors.current
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Each entry of KEY_ROWS becomes one full-width row, giving the familiar phone layout with
        // 1 at top left.
        KEY_ROWS.forEach { row ->
            Row(modifier = Modifier.fillMaxWidth()) {
                // Every key has weight 1f, so the three keys in a row split its width evenly
                // whatever their labels.
                row.forEach { key ->
                    val enabled = key != CLEAR_KEY || hasInput
                    TextButton(
                        onClick = { if (key == CLEAR_KEY) onClearPressed() else onKeyPressed(key) },
                        enabled = enabled,
                        modifier = Modifier.weight(1f).height(52.dp),
                    ) {
                        Text(text = key, fontSize = 24.sp, color = if (enabled) colors.core.text else colors.core.textSecondary)
                    }
                }
            }
        }
        // Only isTransactionMode decides whether this button works; hasInput and ctaState do not.
        // The same onReceiptClick fires whichever label is shown, so the caller must branch on its
        // own state.
        Button(
            onClick = onReceiptClick,
            enabled = isTransactionMode,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.action.bgAction,
                contentColor = colors.action.textOnAction,
                disabledContainerColor = colors.action.bgActionDisabled,
                disabledContentColor = colors.action.textOnActionDisabled,
            ),
        ) {
            // CtaState.RECEIPT shows the keyboard_receipt string; every other state shows
            // keyboard_submit.
            Text(text = stringResource(if (ctaState == CtaState.RECEIPT) Res.string.keyboard_receipt else Res.string.keyboard_submit))
        }
    }
}
