/*
 * Renders the auction enter-price screen in Compose, with a one-way flow: events go up to the
 * ViewModel and state comes back down. The public entry points get an SdkTheme from Koin and wrap
 * everything in SdkThemeProvider. They then build the ViewModel with koinViewModel, passing the
 * screen params, and collect its state. Results go either to caller callbacks or to a
 * coordinator-backed handler. The ViewModel's methods are passed as callbacks into the stateless
 * AuctionEnterPriceContent, which lays out the scaffold, quantity picker, chances tooltip, header,
 * price input, suggested prices, keypad and tutorial overlay from that single state object.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

import com.zenbevia.mobile.sdk.core.common.datetime.formatDateWithDayOfWeek
import com.zenbevia.mobile.sdk.core.common.theme.SdkTheme
import com.zenbevia.mobile.sdk.core.common.util.CurrencyFormatter
import com.zenbevia.mobile.sdk.core.localization.Res
import com.zenbevia.mobile.sdk.core.localization.button_quantity_qty
import com.zenbevia.mobile.sdk.core.localization.labels_quantity
import com.zenbevia.mobile.sdk.core.model.offer.Demand
import com.zenbevia.mobile.sdk.core.ui.EmbeddedResultHandler
import com.zenbevia.mobile.sdk.core.ui.HandleResults
import com.zenbevia.mobile.sdk.core.ui.ResultHandler
import com.zenbevia.mobile.sdk.core.ui.SdkCoordinator
import com.zenbevia.mobile.sdk.core.ui.StandaloneResultHandler
import com.zenbevia.mobile.sdk.core.ui.header.ScreenHeader
import com.zenbevia.mobile.sdk.core.ui.theme.ColorSemantics
import com.zenbevia.mobile.sdk.core.ui.theme.LocalSdkColors
import com.zenbevia.mobile.sdk.core.ui.theme.SdkThemeProvider
import com.zenbevia.mobile.sdk.core.ui.transaction.quantity.QuantityButtonComponent
import com.zenbevia.mobile.sdk.core.ui.transaction.quantity.QuantityButtonProps
import com.zenbevia.mobile.sdk.core.ui.transaction.quantity.QuantityItemProps
import com.zenbevia.mobile.sdk.core.ui.transaction.quantity.QuantityListProps
import com.zenbevia.mobile.sdk.core.ui.transaction.quantity.QuantityPicker
import com.zenbevia.mobile.sdk.core.ui.transaction.quantity.QuantityPickerProps
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.ui.keyboard.CtaState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.ui.layout.EnterPriceScaffold
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.ui.layout.KeyboardSection
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.ui.layout.PriceInputSection
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.core.ui.layout.SuggestedPricesSection
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.domain.resolver.AuctionStringResolver
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceParams
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceResult
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.model.AuctionEnterPriceState
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.chances.ChanceLevelIndicator
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.chances.ChancesTooltipDialog
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.chances.createChancesTooltipData
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.chances.getChanceLevelColor
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.tutorial.AuctionTutorialOverlay
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.util.AuctionSuggestedPriceContext
import com.zenbevia.mobile.sdk.feature.transaction.enterprice.util.createAuctionSuggestedPrices

/**
 * Full-screen enter price screen with proper modes detached from navigation
 */
@Composable
fun AuctionEnterPriceScreen(
    params: AuctionEnterPriceParams,
    modifier: Modifier = Modifier,
    resultHandler: ResultHandler<AuctionEnterPriceResult>? = null,
) {
    // The theme comes from Koin rather than a parameter, so this screen uses whatever SdkTheme the
    // container holds; DemandIndicator later reads LocalSdkColors, so the content must stay inside
    // this provider.
    val theme = koinInject<SdkTheme>()

    SdkThemeProvider(theme = theme) {
        AuctionEnterPriceScreenContent(
            params = params,
            resultHandler = resultHandler,
            modifier = modifier,
        )
    }
}

/**
 * Embedded version of the Enter Price screen.
 *
 * @param params Screen parameters
 * @param modifier Modifier for the screen
 * @param onSuccess Callback when user submits a price/offer
 * @param onCancelled Called when user cancels/backs out without completing (no-op by default)
 * @param onError Called with an error message
 */
@Composable
fun AuctionEnterPriceScreenEmbedded(
    params: AuctionEnterPriceParams,
    modifier: Modifier = Modifier,
    onSuccess: (AuctionEnterPriceResult) -> Unit = {},
    onCancelled: () -> Unit = {},
    onError: (message: String) -> Unit = {},
) {
    // The handler is rebuilt only when one of the three callback instances changes, so callers
    // that pass new lambdas on each recomposition get a new EmbeddedResultHandler each time.
    val resultHandler =
        remember(onSuccess, onCancelled, onError) {
            EmbeddedResultHandler(onSuccess, onCancelled, onError)
        }

    // A handler is always passed here, so the embedded path never reaches the coordinator-backed
    // StandaloneResultHandler fallback in the content.
    AuctionEnterPriceScreen(
        params = params,
        modifier = modifier,
        resultHandler = resultHandler,
    )
}

/**
 * Acts as the stateful layer: it owns the ViewModel, the state subscription and the result
 * handler, and passes plain values and callbacks to the stateless content.
 */
@Composable
private fun AuctionEnterPriceScreenContent(
    params: AuctionEnterPriceParams,
    resultHandler: ResultHandler<AuctionEnterPriceResult>?,
    modifier: Modifier = Modifier,
) {
    // ViewModel will be injected via parametersOf
    val viewModel =
        koinViewModel<AuctionEnterPriceViewModel>(
            parameters = {
                parametersOf(params)
            },
        )

    // Each new emission of the ViewModel's state flow updates this value and recomposes everything
    // below that reads it.
    val state by viewModel.state.collectAsState()

    // Get coordinator first for nullable resolution
    val coordinator = koinInject<SdkCoordinator>()
    // A null resultHandler means the standalone mode, where results go through the injected
    // SdkCoordinator; this object is not wrapped in remember, so each recomposition constructs a
    // new one.
    val effectiveHandler = resultHandler ?: StandaloneResultHandler(coordinator)
    // HandleResults is an extension on the ViewModel that receives whichever handler was chosen
    // above.
    viewModel.HandleResults(effectiveHandler)

    // Memoize callbacks to prevent unnecessary recompositions
    val onKeyPressed = remember(viewModel) { viewModel::onKeyboardKeyPressed }
    val onClearPressed = remember(viewModel) { viewModel::onKeyboardClearPressed }
    val onSuggestedPriceSelected = remember(viewModel) { viewModel::onSuggestedPriceSelected }
    val onQuantityClicked = remember(viewModel) { viewModel::onQuantityClicked }
    val onQuantitySelected = remember(viewModel) { viewModel::onQuantitySelected }
    val onQuantitySelectorDismissed = remember(viewModel) { viewModel::onQuantitySelectorDismissed }
    val onChancesTooltipClicked = remember(viewModel) { viewModel::onChancesTooltipClicked }
    val onChancesTooltipDismissed = remember(viewModel) { viewModel::onChancesTooltipDismissed }
    val onTutorialNextClicked = remember(viewModel) { viewModel::onTutorialNextClicked }
    val onTutorialConfirmClicked = remember(viewModel) { viewModel::onTutorialConfirmClicked }
    // The keypad's receipt/submit button is wired to this single callback, so both CTA states
    // reach the same ViewModel method.
    val onCtaClicked = remember(viewModel) { viewModel::onCtaClicked }
    val onBackPressed = remember(viewModel) { viewModel::onBackPressed }

    // Every interaction in the UI below reaches the ViewModel only through these method
    // references, which are kept stable per ViewModel instance by remember.
    AuctionEnterPriceContent(
        state = state,
        onKeyPressed = onKeyPressed,
        onClearPressed = onClearPressed,
        onSuggestedPriceSelected = onSuggestedPriceSelected,
        onQuantityClicked = onQuantityClicked,
        onQuantitySelected = onQuantitySelected,
        onQuantityDismissed = onQuantitySelectorDismissed,
        onChancesTooltipClicked = onChancesTooltipClicked,
        onChancesTooltipDismissed = onChancesTooltipDismissed,
        onTutorialNextClicked = onTutorialNextClicked,
        onTutorialConfirmClicked = onTutorialConfirmClicked,
        onCtaClicked = onCtaClicked,
        onBackPressed = onBackPressed,
        modifier = modifier,
    )
}

/**
 * Kept stateless and public so it can be driven by any state and callbacks, as the preview at the
 * end does without Koin or a ViewModel.
 */
@Composable
fun AuctionEnterPriceContent(
    state: AuctionEnterPriceState,
    onKeyPressed: (String) -> Unit,
    onClearPressed: () -> Unit,
    onSuggestedPriceSelected: (Double) -> Unit,
    onQuantityClicked: () -> Unit,
    onQuantitySelected: (Int) -> Unit,
    onQuantityDismissed: () -> Unit,
    onChancesTooltipClicked: () -> Unit,
    onChancesTooltipDismissed: () -> Unit,
    onTutorialNextClicked: () -> Unit,
    onTutorialConfirmClicked: () -> Unit,
    onCtaClicked: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Loading and error display are delegated to the scaffold from state.ui; its back navigation
    // and the header's back button both call the same onBackPressed.
    EnterPriceScaffold(
        isLoading = state.ui.isLoading,
        errorMessage = state.ui.errorMessage,
        onNavigateBack = onBackPressed,
        modifier = modifier,
    ) {
        MainContent(
            state = state,
            onKeyPressed = onKeyPressed,
            onClearPressed = onClearPressed,
            onSuggestedPriceSelected = onSuggestedPriceSelected,
            onQuantityClicked = onQuantityClicked,
            onQuantitySelected = onQuantitySelected,
            onQuantityDismissed = onQuantityDismissed,
            onChancesTooltipClicked = onChancesTooltipClicked,
            onChancesTooltipDismissed = onChancesTooltipDismissed,
            onTutorialNextClicked = onTutorialNextClicked,
            onTutorialConfirmClicked = onTutorialConfirmClicked,
            onCtaClicked = onCtaClicked,
            onBackPressed = onBackPressed,
        )
    }
}

/**
 * Builds the overlays (picker, tooltip, tutorial) and the main column from one state snapshot;
 * only the column is blurred.
 */
@Composable
private fun MainContent(
    state: AuctionEnterPriceState,
    onKeyPressed: (String) -> Unit,
    onClearPressed: () -> Unit,
    onSuggestedPriceSelected: (Double) -> Unit,
    onQuantityClicked: () -> Unit,
    onQuantitySelected: (Int) -> Unit,
    onQuantityDismissed: () -> Unit,
    onChancesTooltipClicked: () -> Unit,
    onChancesTooltipDismissed: () -> Unit,
    onTutorialNextClicked: () -> Unit,
    onTutorialConfirmClicked: () -> Unit,
    onCtaClicked: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Create string resolver once and reuse
    val stringResolver = rememberAuctionStringResolver()

    // Memoize suggested prices - only recalculate when auction data actually changes
    val suggestedPrices =
        remember(
            state.auction.offerGroup?.reservePrice,
            state.auction.offerGroup?.minQualifyingPrice,
            state.auction.chances,
            state.auction.demandStatus,
            state.auction.event?.avatarMedia?.url,
        ) {
            // Runs only when one of the five keys above changes (reserve price, minimum qualifying
            // price, chances, demand, performer image URL); price input, quantity and UI flags do
            // not trigger recomputation.
            createAuctionSuggestedPrices(
                context =
                    AuctionSuggestedPriceContext(
                        reservePrice = state.auction.offerGroup?.reservePrice,
                        minQualifyingPrice = state.auction.offerGroup?.minQualifyingPrice,
                        chances = state.auction.chances,
                        demand = state.auction.demandStatus,
                        performerImageUrl = state.auction.event?.avatarMedia?.url,
                    ),
                stringResolver = stringResolver,
            )
        }

    // Quantity picker data
    val quantityLabel = stringResource(Res.string.labels_quantity)
    // The range is inclusive, so minQuantity 1 and maxQuantity 4 give items 1, 2, 3 and 4; if
    // minQuantity exceeds maxQuantity the range is empty and the picker lists nothing.
    val quantityItems = (state.pricing.minQuantity..state.pricing.maxQuantity).map { QuantityItemProps(it) }
    // The picker marks the item equal to the current quantity as selected; a quantity outside the
    // min–max range matches no item.
    val quantityListProps = QuantityListProps(
        items = quantityItems,
        selected = state.pricing.quantity
    )

    // Compose quantity modal
    QuantityPicker(
        isVisible = state.ui.showQuantityPicker,
        props = QuantityPickerProps(label = quantityLabel, list = quantityListProps),
        onSelected = onQuantitySelected,
        onDismiss = onQuantityDismissed
    )

    // Chances tooltip overlay
    ChancesTooltip(
        state = state,
        onDismiss = onChancesTooltipDismissed
    )

    // Main layout, blurred while the tutorial is shown
    Column(
        modifier =
        modifier
            .fillMaxSize()
            .then(
                if (state.ui.isTutorialVisible) {
                    // While the tutorial is visible the whole column, including header and keypad,
                    // gets a 16 dp blur.
                    Modifier.blur(radius = 16.dp)
                } else {
                    // The bare Modifier adds nothing to the chain, so without the tutorial the
                    // column renders unblurred.
                    Modifier
                },
            )
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header
        ScreenHeader(
            label = state.auction.categoryName ?: "",
            onBackClicked = onBackPressed,
            secondaryLine = state.auction.demandStatus?.let { { DemandIndicator(it) } },
        )

        // Price input takes the remaining space
        AuctionPriceInputSection(
            state = state,
            onChancesTooltipClicked = onChancesTooltipClicked,
            onQuantityClicked = onQuantityClicked,
            modifier =
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )

        // Children stack in declaration order, and the price input's weight(1f) gives it all
        // height left after the header, this row and the keypad.
        SuggestedPricesSection(
            prices = suggestedPrices,
            currencyCode = state.pricing.currencyCode,
            onSuggestedPriceSelected = onSuggestedPriceSelected,
        )

        // The keypad is in transaction mode when either flag is set, and RECEIPT wins over SUBMIT.
        // For example, isCtaEnabled true and showReceiptCta false gives transaction mode with
        // SUBMIT. Both false gives non-transaction mode, with ctaState still SUBMIT.
        KeyboardSection(
            hasInput = state.pricing.priceInput.isNotEmpty(),
            isTransactionMode = state.isCtaEnabled || state.showReceiptCta,
            ctaState = if (state.showReceiptCta) CtaState.RECEIPT else CtaState.SUBMIT,
            onKeyPressed = onKeyPressed,
            onClearPressed = onClearPressed,
            onReceiptClick = onCtaClicked,
        )
    }

    // Emitted after the column, so the blur modifier on that column does not apply to the overlay
    // itself.
    TutorialOverlay(
        state = state,
        onNextClicked = onTutorialNextClicked,
        onConfirmClicked = onTutorialConfirmClicked
    )
}

/**
 * Emits nothing unless state.ui.isChancesTooltipVisible is true, so the ViewModel's flag alone
 * controls the dialog.
 */
@Composable
private fun ChancesTooltip(
    state: AuctionEnterPriceState,
    onDismiss: () -> Unit
) {
    if (state.ui.isChancesTooltipVisible) {
        // A missing offer group counts as not seated, which selects the non-seated tooltip
        // content.
        val isSeated = state.auction.offerGroup?.isSeated() ?: false
        val tooltipData = createChancesTooltipData(state.auction.currentChanceLevel, isSeated)
        ChancesTooltipDialog(
            data = tooltipData,
            onDismiss = onDismiss
        )
    }
}

/**
 * Combines the colored price display, the optional chance indicator and the quantity button in a
 * vertically centred column with 24 dp spacing.
 */
@Composable
private fun AuctionPriceInputSection(
    state: AuctionEnterPriceState,
    onChancesTooltipClicked: () -> Unit,
    onQuantityClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Create string resolver once and reuse
    val stringResolver = rememberAuctionStringResolver()

    // Price input color based on chance level
    val priceInputColor =
        when {
            // The input takes the chance-level colour only when something has been typed and a
            // level is known. Otherwise Color.Unspecified leaves the colour choice to
            // PriceInputSection.
            state.pricing.priceInput.isNotEmpty() && state.auction.currentChanceLevel != null ->
                getChanceLevelColor(state.auction.currentChanceLevel)
            else -> Color.Unspecified
        }

    // Chance level indicator is only shown for a positive price
    val currentChanceLevel = state.auction.currentChanceLevel.takeIf { state.pricing.price > 0.0 }

    // Get placeholder price for edit mode
    val placeholderPrice =
        if (state.isEditMode && state.originalPrice != null) {
            // In edit mode with a known original price, that price is formatted in the current
            // currency as the placeholder; every other case shows the literal "0".
            CurrencyFormatter.format(state.originalPrice!!, state.pricing.currencyCode, false, 0, 0)
        } else {
            "0"
        }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The colour and the indicator use different tests. Typing "0" makes priceInput non-empty,
        // so the colour applies when a level exists. But price is 0.0, so currentChanceLevel
        // becomes null and no indicator is shown.
        PriceInputSection(
            title = stringResolver.title(),
            instructions = stringResolver.subtitle(),
            priceInput = state.pricing.priceInput,
            currencySymbol = state.pricing.currencySymbol,
            placeholder = placeholderPrice,
            priceInputColor = priceInputColor,
            chanceIndicator = currentChanceLevel?.let { level ->
                {
                    // Besides the level, the indicator receives the tooltip callback plus the
                    // minimum ask price and currency code from state.
                    ChanceLevelIndicator(
                        level,
                        onChancesTooltipClicked,
                        state.minimumAskPrice,
                        state.pricing.currencyCode,
                    )
                }
            },
        )

        // The button reports an Int on click, and the adapter lambda ignores it and only opens the
        // picker. Remembering it on onQuantityClicked keeps the lambda instance stable across
        // recompositions.
        QuantityButtonComponent(
            props = QuantityButtonProps(
                quantity = state.pricing.quantity,
                text = stringResource(Res.string.button_quantity_qty, state.pricing.quantity)
            ),
            onClick = remember(onQuantityClicked) { { _: Int -> onQuantityClicked() } }
        )
    }
}

@Composable
private fun TutorialOverlay(
    state: AuctionEnterPriceState,
    onNextClicked: () -> Unit,
    onConfirmClicked: () -> Unit
) {
    // Emits nothing unless the ViewModel marks the tutorial visible; the step shown comes from
    // state.ui.tutorialStep.
    if (state.ui.isTutorialVisible) {
        val isSeated = state.auction.offerGroup?.isSeated() ?: false
        // Each date call passes a fallback text for when the marketplace or its time is absent.
        // The `!!` throws NullPointerException if formatDateWithDayOfWeek ever returns null.
        AuctionTutorialOverlay(
            step = state.ui.tutorialStep,
            isSeated = isSeated,
            editDeadline =
                formatDateWithDayOfWeek(state.auction.marketplace?.endDateTime, "the deadline")!!,
            announceTime =
                formatDateWithDayOfWeek(state.auction.marketplace?.endCalculateWinnersTime, "shortly after")!!,
            onNextClicked = onNextClicked,
            onConfirmClicked = onConfirmClicked,
        )
    }
}

/**
 * Shown in the header's secondary line whenever demandStatus is non-null. Only HIGH and
 * DEMAND_EXCEEDS_SUPPLY produce text, so LOW and NORMAL leave that slot empty even though the
 * header receives a lambda.
 */
@Composable
private fun DemandIndicator(
    demandStatus: Demand,
    modifier: Modifier = Modifier
) {
    val colorSemantics = LocalSdkColors.current
    val stringResolver = rememberAuctionStringResolver()
    // Text and colour are chosen together from the same demand value, so they cannot disagree.
    val (text, color) = getDemandDisplay(demandStatus, colorSemantics, stringResolver)

    if (text != null) {
        Text(
            text = text,
            style = MaterialTheme.typography.bodySmall,
            color = color,
            textAlign = TextAlign.Center,
            modifier = modifier
                .padding(top = 2.dp)
        )
    }
}

/**
 * Composable only because it reads MaterialTheme for the neutral colour. The when branches are
 * exhaustive over Demand, so adding a constant requires updating both mappings here.
 */
@Composable
private fun getDemandDisplay(
    demandStatus: Demand,
    colorSemantics: ColorSemantics,
    stringResolver: AuctionStringResolver,
): Pair<String?, Color> {
    val normalColor = MaterialTheme.colorScheme.onSurfaceVariant
    val text =
        when (demandStatus) {
            Demand.HIGH -> stringResolver.demandHigh()
            Demand.DEMAND_EXCEEDS_SUPPLY -> stringResolver.demandExceedsSupply()
            Demand.LOW, Demand.NORMAL -> null
        }
    val color =
        when (demandStatus) {
            // HIGH maps to the caution text colour and DEMAND_EXCEEDS_SUPPLY to the danger colour;
            // LOW and NORMAL fall back to onSurfaceVariant, which is unused since they have no
            // text.
            Demand.HIGH -> colorSemantics.status.textCaution
            Demand.DEMAND_EXCEEDS_SUPPLY -> colorSemantics.status.textDanger
            Demand.LOW, Demand.NORMAL -> normalColor
        }
    return text to color
}

/**
 * Uses a default AuctionEnterPriceState, a plain SdkTheme() and no-op callbacks, so the preview
 * needs neither Koin nor a ViewModel.
 */
@Preview
@Composable
private fun AuctionEnterPriceContentPreview() {
    SdkThemeProvider(theme = SdkTheme()) {
        AuctionEnterPriceContent(
            state = AuctionEnterPriceState(),
            onKeyPressed = {},
            onClearPressed = {},
            onSuggestedPriceSelected = {},
            onQuantityClicked = {},
            onQuantitySelected = {},
            onQuantityDismissed = {},
            onChancesTooltipClicked = {},
            onChancesTooltipDismissed = {},
            onTutorialNextClicked = {},
            onTutorialConfirmClicked = {},
            onCtaClicked = {},
            onBackPressed = {},
        )
    }
}
