/*
 * Wraps a Material3 TextField so that it keeps its own text state. That state is seeded from value
 * and reset only when refresh changes, and an isError flag drives the border and container colors.
 * The flag is set by externalError, by email or phone-number checks on each edit, and by an
 * emptied field. Each accepted edit goes to onValueChange with its error flag. onBlur fires on
 * focus loss only when the text is valid and differs from the seed. The caller's icons,
 * placeholder and visual transformation are used unless a flag-driven replacement applies.
 */
package com.norravan.softphone.core_ui.views

import android.text.TextUtils
import android.util.Patterns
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
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.core_ui.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.theme.textSelectionColors
import kotlinx.coroutines.delay

private const val TAG = "DefaultTextInput"

/**
 * isPhoneNumber needs strictly more than this many characters, so 10 digits is an error and 11
 * passes the length check.
 */
private const val MIN_LENGTH_PHONE_NUMBER = 10

/**
 * In phone mode an edit longer than this is dropped at entry, so the text never exceeds 15
 * characters.
 */
private const val MAX_LENGTH_PHONE_NUMBER = 15

@Composable
fun DefaultTextInput(
    modifier: Modifier = Modifier,
    labelColor: Color = Theme.colors.primaryTextColor,
    label: String? = null,
    maxWidth: Float = 1f,
    filledStyles: Boolean = false,
    placeholderText: String? = null,
    placeholder: @Composable (() -> Unit)? = null,
    value: String = "",
    onBlur: ((value: String) -> Unit)? = null,
    onValueChange: ((value: String, isError: Boolean) -> Unit)? = null,
    refresh: Boolean? = null,
    autofocus: Boolean = false,
    password: Boolean = false,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    emailValidation: Boolean = false,
    phoneNumberValidation: Boolean = false,
    externalError: Boolean = false,
    ignoreInternalErrorHandle: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    withCleanTrailingIcon: Boolean = false,
    withSearchLeadingIcon: Boolean = false,
) {
    // Baseline for "unchanged". Edits never update it; only a new refresh key re-seeds it from
    // value.
    val prevValue = remember(refresh) { mutableStateOf(value) }
    // Displayed text. Because it is remembered on refresh, a new value from the caller shows only
    // after refresh also changes.
    val text = remember(refresh) { mutableStateOf(value) }
    val interactionSource = remember { MutableInteractionSource() }
    // Set true by the effect keyed on null, which runs once. Until then, an empty seed does not
    // become an error and no blur is reported.
    val isInitialCompositionCompleted = remember { mutableStateOf(false) }
    val isPasswordHidden = remember { mutableStateOf(true) }
    // Shared state. The externalError effect, the text effect and the email or phone branches of
    // onValueChange write it; the blur check, border and colors read it.
    val isError = remember { mutableStateOf(false) }
    // Derived from the same interactionSource passed to TextField, so it follows the field's real
    // focus.
    val isFieldFocused = interactionSource.collectIsFocusedAsState()
    val focusRequester = remember { FocusRequester() }

    // Report the edited text once the field loses focus, unless it is invalid or unchanged
    LaunchedEffect(isFieldFocused.value) {
        // Example: seeded "abc", the user types "abcd" and leaves, so onBlur("abcd") fires. If the
        // text is typed back to "abc" instead, nothing is reported.
        if (!isFieldFocused.value && isInitialCompositionCompleted.value && onBlur != null && isError.value.not() && text.value != prevValue.value) {
            onBlur(text.value)
        }
    }

    // Runs only when externalError itself changes. A later edit can overwrite the flag through the
    // text effect or the validators.
    LaunchedEffect(externalError) {
        isError.value = externalError
    }

    // An emptied field counts as an error once the first composition has completed
    LaunchedEffect(text.value) {
        // In this mode errors come only from externalError and the email or phone checks in
        // onValueChange.
        if (ignoreInternalErrorHandle) {
            return@LaunchedEffect
        }

        // This effect runs after onValueChange has set the flag. Returning to the seed therefore
        // clears an email or phone error, so the seed always counts as valid.
        if (text.value == prevValue.value) {
            isError.value = false
            return@LaunchedEffect
        }

        // Non-empty text that differs from the seed leaves the flag as it was. An empty-field
        // error stays until a validator recomputes it or the text returns to the seed.
        if (text.value.isEmpty() && isInitialCompositionCompleted.value) {
            isError.value = true
        }
    }

    LaunchedEffect(null) {
        isInitialCompositionCompleted.value = true
    }

    // focusRequester is remembered, so this runs once while the field stays in composition,
    // waiting 300 ms before requesting focus.
    LaunchedEffect(focusRequester) {
        if (autofocus) {
            delay(300)
            focusRequester.requestFocus()
        }
    }

    // A caller-supplied placeholder composable wins; the text placeholder is built only when none
    // is given.
    val innerPlaceholder = if (placeholderText != null && placeholder == null) {
        @Composable {
            Text(
                text = placeholderText,
                color = Theme.colors.secondaryTextColor,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = Theme.typography.regular16
            )
        }
    } else {
        null
    }

    var innerTrailingIcon = trailingIcon
    // The clear button appears only while focused and without a caller trailing icon. Its click
    // reports "" with isError false, skipping the validators, and the text effect may then mark
    // the empty field as an error.
    if (trailingIcon == null && withCleanTrailingIcon && isFieldFocused.value) {
        innerTrailingIcon = {
            IconButton(onClick = {
                onValueChange?.invoke("", false)
                text.value = ""
            }) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                    contentDescription = "close",
                )
            }
        }
    }

    // Assigned after the clear button, so with both flags set the eye toggle replaces it.
    if (trailingIcon == null && password) {
        innerTrailingIcon = {
            IconButton(onClick = { isPasswordHidden.value = !isPasswordHidden.value }) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_eye),
                    contentDescription = "eye",
                    tint = if (isPasswordHidden.value) Theme.colors.disabledIconColor else Theme.colors.focusAccentColor
                )
            }
        }
    }

    var innerLeadingIcon = leadingIcon
    if (leadingIcon == null && withSearchLeadingIcon) {
        innerLeadingIcon = {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_search_default),
                tint = Theme.colors.primaryIconColor,
                contentDescription = "Search icon"
            )
        }
    }

    var innerVisualTransformation: VisualTransformation = visualTransformation
    // Phone mode discards any caller-supplied transformation.
    if (phoneNumberValidation) {
        innerVisualTransformation = PhoneNumberVisualTransformation()
    }

    // While isPasswordHidden is true the text is masked, and it starts true. Masking overrides the
    // phone-number transformation.
    if (password && isPasswordHidden.value) {
        innerVisualTransformation = PasswordVisualTransformation()
    }

    @Composable
    fun getBorderColor(): Color {
        return if (isFieldFocused.value && !filledStyles) {
            Theme.colors.inputBorderFocusColor
        } else if (filledStyles && isFieldFocused.value) {
            Theme.colors.inputSecondaryBorderFocusColor
        } else if (isError.value.not() && filledStyles) {
            Theme.colors.inputSecondaryBorderColor
        } else if (isError.value && filledStyles) {
            Theme.colors.inputSecondaryBorderErrorColor
        } else if (isError.value) {
            Theme.colors.inputBorderErrorColor
        } else {
            Theme.colors.inputBorderColor
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(maxWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (label != null) {
            Text(text = label, style = Theme.typography.regular14, color = labelColor)
            DefaultSpacer(size = SpacerSizes.TERTIARY)
        }

        // Applies the theme's textSelectionColors to the cursor handles and selection inside the
        // field.
        CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {
            TextField(
                value = text.value,
                onValueChange = {
                    if (emailValidation) {
                        // Email mode accepts every edit. The error flag is true whenever
                        // Patterns.EMAIL_ADDRESS does not match the whole text.
                        text.value = it
                        onValueChange?.invoke(text.value, isEmail(text.value).not())
                        isError.value = isEmail(text.value).not()
                        return@TextField
                    }

                    if (phoneNumberValidation) {
                        // Edits with non-digits or over 15 characters are dropped silently.
                        // TextUtils.isDigitsOnly("") is true, so clearing is allowed and then
                        // flagged as an error.
                        if (it.length <= MAX_LENGTH_PHONE_NUMBER && TextUtils.isDigitsOnly(it)) {
                            text.value = it
                            onValueChange?.invoke(text.value, isPhoneNumber(text.value).not())
                            isError.value = isPhoneNumber(text.value).not()
                        }

                        // Returns even for a dropped edit, so neither text nor onValueChange sees
                        // it. Only the final lines below handle the unvalidated case, reporting
                        // isError false.
                        return@TextField
                    }

                    text.value = it
                    onValueChange?.invoke(text.value, false)
                },

                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        BorderStroke(1.dp, getBorderColor()),
                        shape = RoundedCornerShape(Defaults.primaryShape)
                    )
                    .focusRequester(focusRequester),
                enabled = enabled,
                textStyle = Theme.typography.regular16,
                placeholder = placeholder ?: innerPlaceholder,
                leadingIcon = innerLeadingIcon,
                trailingIcon = innerTrailingIcon,
                visualTransformation = innerVisualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                interactionSource = interactionSource,
                singleLine = true,
                shape = RoundedCornerShape(Defaults.primaryShape),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Theme.colors.primaryTextColor,
                    unfocusedTextColor = if (isError.value) Theme.colors.errorAccentColor else Theme.colors.primaryTextColor,
                    disabledTextColor = Theme.colors.secondaryTextColor,
                    focusedContainerColor = if (filledStyles) Theme.colors.primaryBackgroundColor else Color.Transparent,
                    unfocusedContainerColor = if (filledStyles) {
                        // In filled style an unfocused field in error also gets the error
                        // background, not just the error border.
                        if (isError.value) Theme.colors.inputSecondaryBackgroundErrorColor else Theme.colors.primaryBackgroundColor
                    } else {
                        Color.Transparent
                    },
                    disabledContainerColor = Theme.colors.inputDisabledContainerColor,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    cursorColor = Theme.colors.primaryTextColor,
                    focusedPlaceholderColor = Color.Transparent,
                    unfocusedPlaceholderColor = Theme.colors.secondaryTextColor
                )
            )
        }
    }
}

/**
 * Requires the whole string to match, so surrounding spaces make it fail.
 */
private fun isEmail(input: String): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(input).matches()
}

/**
 * Both rules apply. "12345678901" (11 digits) matches Patterns.PHONE and is long enough;
 * "1234567890" fails on length.
 */
private fun isPhoneNumber(input: String): Boolean {
    return Patterns.PHONE.matcher(input)
        .matches() && input.count() > MIN_LENGTH_PHONE_NUMBER
}

@Preview
@Composable
fun PreviewDefaultTextInput() {
    // Shows the label, text placeholder, search icon and clear-button configuration. The clear
    // button appears only once the field is focused.
    DefaultTextInput(
        label = "Пример label",
        placeholderText = "Тестовый placeholder",
        withCleanTrailingIcon = true,
        withSearchLeadingIcon = true
    )
}
