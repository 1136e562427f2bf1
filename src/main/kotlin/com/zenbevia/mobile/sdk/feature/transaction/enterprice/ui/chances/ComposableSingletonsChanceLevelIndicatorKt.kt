/*
 * Holds composable lambdas, each rendering one ChanceLevelIndicator; being vals in an object, each
 * lambda is created once and reused.
 */
package com.zenbevia.mobile.sdk.feature.transaction.enterprice.ui.chances

import androidx.compose.runtime.Composable
import com.zenbevia.mobile.sdk.core.model.offer.ChanceLevel

internal object ComposableSingletonsChanceLevelIndicatorKt {
    internal val greatIndicator: @Composable () -> Unit = {
        ChanceLevelIndicator(ChanceLevel.GREAT, {})
    }

    internal val goodIndicator: @Composable () -> Unit = {
        ChanceLevelIndicator(ChanceLevel.GOOD, {})
    }

    /**
     * Passes only the level, leaving the second argument out instead of giving an empty lambda.
     */
    internal val noClickIndicator: @Composable () -> Unit = {
        ChanceLevelIndicator(ChanceLevel.OK)
    }
}
