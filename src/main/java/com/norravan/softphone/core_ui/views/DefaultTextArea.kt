/*
 * A multi-line Compose text input with an optional label, placeholder and character cap. It keeps
 * its own saveable copy of the text and reports each edit through an optional callback. It marks
 * itself as in error when its text becomes empty after the first composition. The error flag feeds
 * getBorderColor, which ranks focus above error, and it also recolors unfocused text. A preview
 * renders the field with a label and a placeholder.
 */
package com.norravan.softphone.core_ui.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.theme.textSelectionColors

private const val TAG = "DefaultTextArea"

@Composable
fun DefaultTextArea(
    modifier: Modifier = Modifier,
    label: String? = null,
    maxWidth: Float = 1f,
    maxCharacters: Int? = null,
    placeholderText: String? = null,
    value: String = "",
    onChangeValue: ((String) -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // Seeded from value only when first composed and restored after recreation; later changes to
    // the value argument never reach it, so the field owns its text from then on.
    var localValue by rememberSaveable { mutableStateOf(value) }
    // Held as a MutableState rather than a delegate so the same object can be handed to
    // getBorderColor.
    val isError = rememberSaveable { mutableStateOf(false) }
    val isInit = rememberSaveable { mutableStateOf(false) }

    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    val focusRequester = remember { FocusRequester() }

    // An empty field counts as an error only after the first composition.
    LaunchedEffect(localValue) {
        isError.value = localValue.isEmpty() && isInit.value
    }

    // Keyed on null, so it runs once per entry into composition. Setting isInit does not rerun the
    // effect above, which is keyed only on localValue, so an initially empty field stays unflagged
    // until its text changes.
    LaunchedEffect(null) { isInit.value = true }

    // Null when placeholderText is null, so TextField gets no placeholder slot at all.
    val placeholder: @Composable (() -> Unit)? = placeholderText?.let {
        {
            Text(
                text = it,
                color = Theme.colors.secondaryTextColor,
                style = Theme.typography.regular14,
            )
        }
    }

    // Width is the maxWidth fraction of the parent; the caller's modifier is applied to the
    // TextField below, not to this column.
    Column(
        modifier = Modifier.fillMaxWidth(maxWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        label?.let {
            Text(
                text = it,
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.regular14,
            )
            // The gap under the label exists only when a label is shown.
            DefaultSpacer(size = SpacerSizes.TERTIARY)
        }
        CompositionLocalProvider(
            LocalTextSelectionColors provides textSelectionColors,
        ) {
            // The placeholder is transparent while focused, so it disappears as soon as the field
            // gains focus. With singleLine false, the field grows to fit several lines.
            TextField(
                value = localValue,
                onValueChange = { newValue: String ->
                    if (maxCharacters != null) {
                        // Both the stored text and the callback get the truncated string. For
                        // example, with maxCharacters = 5, typing "hello!" stores and reports
                        // "hello"; a cap of 0 keeps the field empty.
                        localValue = newValue.take(maxCharacters)
                        onChangeValue?.invoke(newValue.take(maxCharacters))
                    } else {
                        // With no cap, the edit passes through unchanged.
                        localValue = newValue
                        onChangeValue?.invoke(newValue)
                    }
                },
                modifier = modifier
                    .fillMaxWidth()
                    .border(
                        BorderStroke(
                            width = 1.dp,
                            color = getBorderColor(isFocused = isFocused, isError = isError),
                        ),
                        shape = RoundedCornerShape(
                            size = Defaults.primaryShape,
                        ),
                    )
                    .focusRequester(focusRequester),
                textStyle = Theme.typography.regular14,
                placeholder = placeholder,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Theme.colors.primaryTextColor,
                    unfocusedTextColor = if (isError.value) Theme.colors.errorAccentColor else Theme.colors.primaryTextColor,
                    cursorColor = Theme.colors.primaryTextColor,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    disabledContainerColor = Theme.colors.inputDisabledContainerColor,
                    focusedPlaceholderColor = Color.Transparent,
                    unfocusedPlaceholderColor = Theme.colors.secondaryTextColor,
                    disabledTextColor = Theme.colors.secondaryTextColor,
                ),
                visualTransformation = visualTransformation,
                shape = RoundedCornerShape(
                    size = Defaults.primaryShape,
                ),
                interactionSource = interactionSource,
                singleLine = false,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
            )
        }
    }
}

/**
 * Focus is checked first, so a focused empty field shows the focus border, and the error border
 * appears only once focus leaves.
 */
@Composable
private fun getBorderColor(
    isFocused: Boolean,
    isError: MutableState<Boolean>,
): Color {
    return when {
        isFocused -> Theme.colors.inputBorderFocusColor

        // Reads isError.value here, inside a composable, so changing the flag recomposes the
        // caller with the new border color.
        isError.value -> Theme.colors.inputBorderErrorColor

        else -> Theme.colors.inputBorderColor
    }
}

/**
 * Renders the field with sample label and placeholder texts and default arguments otherwise; the
 * value starts empty, and the error flag stays off because the text never changes.
 */
@Preview
@Composable
fun PreviewDefaultTextArea() {
    DefaultTextArea(
        label = "Пример label",
        placeholderText = "Тестовый placeholder",
    )
}
