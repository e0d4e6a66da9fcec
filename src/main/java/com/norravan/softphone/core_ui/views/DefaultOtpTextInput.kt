/*
 * A one-time-code entry that draws a hidden BasicTextField as a row of numberOfCells boxes, one
 * digit per box. Input is limited to digits and capped at the cell count, and filling every cell
 * hides the keyboard and passes the code to onDone. A true isError turns the digits and boxes to
 * error colours and, after the first composition, vibrates and shakes the row. Deleting below full
 * length clears the shown error, and borderColor and backgroundColor pick each box's look from
 * secondary, focus and error state.
 */
package com.norravan.softphone.core_ui.views

import android.text.TextUtils
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import kotlinx.coroutines.delay

@Composable
@ExperimentalComposeUiApi
fun DefaultOtpTextInput(
    numberOfCells: Int,
    secondary: Boolean = false,
    isError: Boolean,
    onDone: (String) -> Unit,
) {
    // The typed digits, read by both the text field and the box row, so each box always mirrors
    // the field's value.
    var code by remember { mutableStateOf("") }

    val shakeEffect = remember { Animatable(0f) }

    // Keyed on isError, so every new isError value resets showError, while edits can clear it
    // locally without the caller changing isError.
    var showError by remember(isError) { mutableStateOf(isError) }

    // Starts false and is set to true by the second effect below.
    var isInitialCompositionCompleted by remember { mutableStateOf(false) }

    val localHapticFeedback = LocalHapticFeedback.current

    val focusRequester = remember { FocusRequester() }

    val interactionSource = remember { MutableInteractionSource() }

    val keyboardController = LocalSoftwareKeyboardController.current

    val isInputFocused by interactionSource.collectIsFocusedAsState()

    // Vibrate and shake the cells when an error arrives after the first composition
    LaunchedEffect(isError) {
        // The first launch sees isInitialCompositionCompleted still false, so an error passed in on first display
        // neither shakes nor vibrates. Later changes shake only when isError became true.
        if (isInitialCompositionCompleted && showError) {
            // Two long-press haptic pulses, each 100 ms after the one before.
            repeat(2) {
                delay(100)
                localHapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            }
            // Eleven spring steps alternate between +1 and -1, ending at +1 when i is 10, and the
            // offset below reads this value in dp, so the row moves about one dp each way before
            // settling at 0.
            for (i in 0..10) {
                val direction = if (i % 2 == 0) 1f else -1f
                shakeEffect.animateTo(direction, spring(stiffness = 70000f))
            }
            shakeEffect.animateTo(0f)
        }
    }

    // Effects start in declaration order, so the isError effect above reads false on its first run
    // before this one sets the flag to true.
    LaunchedEffect(null) {
        isInitialCompositionCompleted = true
    }

    // Requests focus once, 300 ms after entering composition, so the field takes input without a
    // tap.
    LaunchedEffect(focusRequester) {
        delay(300)
        focusRequester.requestFocus()
    }

    // Runs on every change to code, so onDone can fire more than once. With 4 cells, "1234" fires
    // it, and deleting to "123" and then typing "5" fires it again with "1235".
    LaunchedEffect(code) {
        if (code.length == numberOfCells) {
            keyboardController?.hide()
            onDone(code)
        }
    }

    BasicTextField(
        value = code,
        onValueChange = remember(numberOfCells, showError) {
            {
                // A value that is too long or has any non-digit is dropped whole. With 4 cells,
                // pasting "12a" or "12345" leaves code unchanged, while an empty value passes the
                // digit check, so clearing is allowed.
                if (it.length <= numberOfCells && TextUtils.isDigitsOnly(it)) {
                    code = it
                    // The error stays while the code is full and clears as soon as a digit is
                    // deleted.
                    if (code.length < numberOfCells) {
                        showError = false
                    }
                }
            }
        },
        modifier = Modifier.focusRequester(focusRequester),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        interactionSource = interactionSource,
        decorationBox = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(x = shakeEffect.value.dp, y = 0.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the box at index code.length counts as focused, so once every box is filled
                // none of them shows focus.
                repeat(numberOfCells) { index ->
                    val isFocus = code.length == index && isInputFocused
                    // Boxes past the typed length show an empty string.
                    val char = when {
                        index >= code.length -> ""
                        else -> code[index].toString()
                    }
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .background(
                                backgroundColor(secondary, numberOfCells, showError, code, isFocus),
                                shape = RoundedCornerShape(Defaults.primaryShape)
                            )
                            .border(
                                1.dp,
                                borderColor(secondary, numberOfCells, showError, code, isFocus),
                                shape = RoundedCornerShape(Defaults.primaryShape)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = char,
                            color = if (showError) Theme.colors.errorAccentColor else Theme.colors.primaryTextColor,
                            style = Theme.typography.regular20,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    )
}

@Composable
private fun borderColor(
    secondary: Boolean,
    numberOfCells: Int,
    showError: Boolean,
    code: String,
    isFocus: Boolean
): Color {
    // Branch order decides overlaps. For secondary, focus wins over error, and the error colour
    // needs a full code, which also means no box is focused at that point.
    return when {
        secondary && isFocus -> Theme.colors.otpSecondaryInputBorderFocusColor
        secondary && showError && code.length == numberOfCells -> Theme.colors.otpSecondaryInputBorderErrorColor
        showError && code.length == numberOfCells -> Theme.colors.otpInputBorderErrorColor
        secondary -> Theme.colors.otpSecondaryInputBorderColor
        isFocus -> Theme.colors.otpInputBorderFocusColor
        else -> Theme.colors.otpInputBorderColor
    }
}

@Composable
private fun backgroundColor(
    secondary: Boolean,
    numberOfCells: Int,
    showError: Boolean,
    code: String,
    isFocus: Boolean
): Color {
    // Only the secondary style changes background; the primary style always uses
    // primaryBackgroundColor.
    return when {
        secondary && isFocus -> Theme.colors.otpSecondaryInputBackgroundFocusColor
        secondary && showError && code.length == numberOfCells -> Theme.colors.otpSecondaryInputBackgroundErrorColor
        else -> Theme.colors.primaryBackgroundColor
    }
}

@Preview
@Composable
@ExperimentalComposeUiApi
fun PreviewDefaultOtpTextInput() {
    // Shows four empty boxes with no error.
    DefaultOtpTextInput(
        numberOfCells = 4, isError = false, onDone = {}
    )
}
