/*
 * Shows a one-line numeric field for a payment amount that accepts at most five digits and keeps
 * its own copy of the text. Each accepted edit is passed to the caller together with an error flag
 * from isValidAmount. Focus comes from the interaction source. Focus and the error flag both drive
 * the border and text color helpers, and focus takes precedence over error. Selection handle and
 * highlight colors come from the theme through a composition local.
 */
package com.norravan.softphone.presentation.screens.home.payment.views

import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norravan.softphone.core_ui.theme.Theme

/**
 * Five digits caps the text at 99999, so the conversion in isValidAmount always fits in an Int.
 */
private const val MAX_LENGTH_AMOUNT = 5
private const val MIN_AMOUNT = "100"
private const val TAG = "PaymentTextInput"

@Composable
fun PaymentTextInput(
    modifier: Modifier = Modifier,
    value: String,
    onChangeValue: (String, Boolean) -> Unit,
    enabled: Boolean = true
) {

    // The text is seeded from value only on first composition, so later changes to value from the
    // caller do not replace it.
    val text = remember { mutableStateOf(value) }

    val interactionSource = remember { MutableInteractionSource() }

    val isFocused = interactionSource.collectIsFocusedAsState()

    // This starts false, so an untouched empty field is not styled as an error until the first
    // accepted edit.
    val isError = rememberSaveable { mutableStateOf(false) }

    CompositionLocalProvider(
        LocalTextSelectionColors provides getTextSelectionColors(),
    ) {
        BasicTextField(
            value = text.value,
            onValueChange = {
                if (it.length <= MAX_LENGTH_AMOUNT && TextUtils.isDigitsOnly(it)) {

                    // Edits that hold a non-digit or a sixth character are dropped, so the field
                    // keeps its previous text; typing into "12345" leaves it unchanged.
                    text.value = it
                    // The flag is true when the amount is invalid: "5" or an empty string gives
                    // true, "150" gives false.
                    onChangeValue(text.value, !isValidAmount(it))
                    isError.value = !isValidAmount(it)
                }
            },
            modifier = modifier
                .border(
                    border = BorderStroke(
                        1.dp, getBorderColor(
                            isFocused = isFocused,
                            isError
                        )
                    ),
                    shape = RoundedCornerShape(8.dp)
                ),
            enabled = enabled,
            readOnly = false,
            textStyle = TextStyle(
                color = getTextColor(
                    isFocused = isFocused,
                    isError = isError
                ),
                fontSize = 16.sp,
                fontStyle = Theme.typography.regular14.fontStyle,
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(Theme.colors.primaryTextColor),
            decorationBox = { innerTextField ->
                innerTextField()
            }
        )
    }
}

@Composable
private fun getTextSelectionColors(): TextSelectionColors {
    return TextSelectionColors(
        handleColor = Theme.colors.inputHandleColor,
        backgroundColor = Theme.colors.inputSelectionColor,
    )
}

@Composable
private fun getBorderColor(
    isFocused: State<Boolean>,
    isError: MutableState<Boolean>
) =
    when {
        // Focus is checked first, so the error border appears only once the field loses focus.
        isFocused.value -> Theme.colors.inputBorderFocusColor
        isError.value -> Theme.colors.inputBorderErrorColor
        else -> Theme.colors.inputBorderColor
    }


@Composable
private fun getTextColor(
    isFocused: State<Boolean>,
    isError: MutableState<Boolean>
) =
    when {
        // While focused, an invalid amount still uses the primary text color.
        isFocused.value -> Theme.colors.primaryTextColor
        isError.value -> Theme.colors.errorAccentColor
        else -> Theme.colors.primaryTextColor
    }


// Accepts amounts from 10 to 15000 inclusive.
internal fun isValidAmount(amount: String): Boolean {

    if (amount.isEmpty())
        return false

    // Callers in this file pass only digit strings of at most five characters, and empty input has
    // already returned, so the string parses.
    val amountInt = amount.toInt()

    // For example, "9" fails, "10" and "15000" pass, and "15001" fails.
    return 10 <= amountInt && amountInt < 15000 + 1
}

@Preview
@Composable
fun PreviewDefaultTextInput() {
    // The preview starts with an empty value and a callback that does nothing.
    PaymentTextInput(
        value = "",
        onChangeValue = { _, _ -> }
    )
}
