/*
 * Shows a modal alert card with a title, a description and one or two text buttons aligned to the
 * end of a row. The dialog never hides itself: the buttons and the dialog's own dismiss request
 * only call the given callbacks, so the caller must stop composing DefaultAlert to close it.
 */
package com.norravan.softphone.core_ui.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme

/**
 * onDismiss serves both the dismiss button and the dialog's own dismiss request, such as a back
 * press or a tap outside; when it is null, those requests do nothing.
 */
@Composable
fun DefaultAlert(
    title: String,
    description: String,
    confirmBtnTitle: String,
    dismissBtnTitle: String? = null,
    onConfirm: () -> Unit,
    onDismiss: (() -> Unit)? = null
) {
    Dialog(
        onDismissRequest = { onDismiss?.invoke() }
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(Defaults.primaryShape),
            colors = CardDefaults
                .cardColors(containerColor = Theme.colors.alertBackgroundColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
        ) {
            Column {
                Text(title)
                Text(description)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // The dismiss button is only shown when a title for it is given
                    if (dismissBtnTitle != null) {
                        // If a title is given but onDismiss is null, this button is still shown
                        // but does nothing when tapped.
                        TextButton(onClick = { onDismiss?.invoke() }) {
                            Text(
                                dismissBtnTitle,
                                color = Theme.colors.buttonTextContentColor,
                                style = Theme.typography.medium14
                            )
                        }
                    }
                    // Placed after the dismiss button, so with Arrangement.End the confirm button
                    // sits at the far end of the row.
                    TextButton(onClick = onConfirm) {
                        Text(
                            confirmBtnTitle,
                            color = Theme.colors.buttonTextContentColor,
                            style = Theme.typography.medium14
                        )
                    }
                }
            }
        }
    }
}

/**
 * Previews the two-button variant, with both callbacks as no-ops.
 */
@Preview(showBackground = true)
@Composable
fun PreviewDefaultAlert() {
    DefaultAlert(
        title = "Стандартный заголовок",
        description = "Стандартное описание",
        confirmBtnTitle = "Продолжить",
        dismissBtnTitle = "Нет",
        onConfirm = {},
        onDismiss = {},
    )
}
