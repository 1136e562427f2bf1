/*
 * Defines a stateless quantity button and a quantity picker dialog, both driven by props and
 * callbacks. The caller holds the chosen quantity and the dialog's visibility: it passes them in
 * through selected and isVisible, and changes them when onSelected or onDismiss fires. Choosing an
 * item does not close the dialog by itself, so the caller must clear isVisible to hide it.
 */
package com.zenbevia.mobile.sdk.core.ui.transaction.quantity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.zenbevia.mobile.sdk.core.ui.theme.LocalSdkColors

/** One choice of the quantity list. */
data class QuantityItemProps(val quantity: Int)

/** The choices and the one currently chosen. */
data class QuantityListProps(
    val items: List<QuantityItemProps>,
    val selected: Int,
)

/**
 * label is the dialog title; list holds the rows and the current selection.
 */
data class QuantityPickerProps(
    val label: String,
    val list: QuantityListProps,
)

/**
 * text is what is shown and quantity is what a click reports, so the two can differ.
 */
data class QuantityButtonProps(
    val quantity: Int,
    val text: String,
)

/**
 * Button showing the chosen quantity; a click hands that quantity on.
 */
@Composable
fun QuantityButtonComponent(
    props: QuantityButtonProps,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    /**
     * The click reports the stored quantity, not a new one: quantity 2 calls onClick(2).
     */
    OutlinedButton(onClick = { onClick(props.quantity) }, modifier = modifier) {
        Text(text = props.text)
    }
}

/**
 * Dialog listing the quantities to choose from; the chosen one is highlighted. Choosing one
 * calls [onSelected]; tapping outside calls [onDismiss].
 */
@Composable
fun QuantityPicker(
    isVisible: Boolean,
    props: QuantityPickerProps,
    onSelected: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // When isVisible is false, the Dialog leaves composition, and that closes it.
    if (!isVisible) return
    val colors = LocalSdkColors.current
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .background(colors.core.bg, RoundedCornerShape(16.dp))
                .padding(16.dp),
        ) {
            Text(text = props.label, style = MaterialTheme.typography.titleMedium, color = colors.core.text)
            // Limits the height to 360dp, so a long list scrolls inside the dialog instead of
            // growing past it.
            LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) {
                // Rows are matched to the selection by value: with selected 3, only the row for 3
                // is highlighted, and a selected value missing from the list highlights no row.
                items(props.list.items) { item ->
                    val isSelected = item.quantity == props.list.selected
                    // The order of the modifiers matters: the outer 2dp padding leaves a gap
                    // between the rounded backgrounds, and the 12dp padding after clickable keeps
                    // the whole padded row clickable.
                    Text(
                        text = item.quantity.toString(),
                        color = if (isSelected) colors.action.textOnAction else colors.core.text,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 2.dp)
                            .background(if (isSelected) colors.action.bgAction else colors.core.bg, RoundedCornerShape(8.dp))
                            .clickable { onSelected(item.quantity) }
                            .padding(12.dp),
                    )
                }
            }
        }
    }
}
