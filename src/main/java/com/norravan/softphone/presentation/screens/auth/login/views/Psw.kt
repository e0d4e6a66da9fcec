/*
 * Renders the password step of the login form: a masked password field, an error message that
 * animates in and out, a reset-password link and a submit button. All state comes from the caller.
 * This composable only reads the flags it is given and reports back through onChangeValue, onClick
 * and resetPassword. Submitting is guarded the same way from the keyboard and from the button: it
 * happens only when neither validationError nor isLoading is set. isDarkTheme chooses between an
 * outlined button and a filled button.
 */
package com.norravan.softphone.presentation.screens.auth.login.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultTextInput
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton

@Composable
fun Psw(
    onChangeValue: (String, Boolean) -> Unit,
    onClick: () -> Unit,
    isDarkTheme: Boolean,
    validationError: Boolean,
    passwordError: Boolean,
    isLoading: Boolean,
    resetPassword: () -> Unit
) {
    // Styling the whole label as one span gives it the theme's text color and an underline. It is
    // rebuilt on every recomposition.
    val resetAnnotatedStringBuilder = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = Theme.colors.onPrimaryTextColor,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(id = R.string.login_screen_psw_forgot_password))
        }
    }
    // onChangeValue is passed straight through, so both its String and its Boolean come from
    // DefaultTextInput. passwordError goes into externalError.
    DefaultTextInput(
        label = stringResource(id = R.string.login_screen_psw_input_label),
        labelColor = Theme.colors.onPrimaryTextColor,
        placeholderText = stringResource(id = R.string.login_screen_psw_input_placeholder),
        password = true,
        externalError = passwordError,
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Password
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                if (!validationError && !isLoading) onClick()
            }
        ),
        onValueChange = onChangeValue
    )
    // The message's visibility follows passwordError. Entering and exiting each wait 300 ms before
    // they animate.
    AnimatedVisibility(
        visible = passwordError,
        modifier = Modifier.fillMaxWidth(),
        enter = expandVertically(animationSpec = tween(delayMillis = 300)),
        exit = shrinkVertically(animationSpec = tween(delayMillis = 300))
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.login_screen_psw_error),
            style = Theme.typography.medium12,
            color = Theme.colors.errorColor,
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
    // The character offset that ClickableText passes in is ignored, so a tap anywhere on the label
    // calls resetPassword.
    ClickableText(
        text = resetAnnotatedStringBuilder,
        style = Theme.typography.medium14,
        onClick = {
            resetPassword()
        })
    Spacer(modifier = Modifier.height(32.dp))
    // Both branches apply the same enabled rule and the same label choice. They differ only in the
    // button type and in the filled variant setting its text color explicitly.
    if (isDarkTheme) {
        DefaultOutlineButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick,
            enabled = !isLoading && !validationError
        ) {
            Text(
                text = stringResource(
                    id = if (isLoading) {
                        R.string.login_screen_button_loading
                    } else {
                        R.string.login_screen_button
                    }
                ),
                style = Theme.typography.medium18,
                textAlign = TextAlign.Center
            )
        }
    } else {
        DefaultButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick,
            enabled = !isLoading && !validationError
        ) {
            Text(
                text = stringResource(
                    id = if (isLoading) {
                        R.string.login_screen_button_loading
                    } else {
                        R.string.login_screen_button
                    }
                ),
                style = Theme.typography.medium18,
                textAlign = TextAlign.Center,
                color = Theme.colors.buttonFilledContentColor,
            )
        }
    }
}

/**
 * isLoading is true in the preview, so it shows the disabled button with the loading label.
 * PreviewLightDark renders light and dark themes, but isDarkTheme stays false, so both previews
 * use the filled button.
 */
@PreviewLightDark
@Composable
fun PreviewPsw() {
    Column(modifier = Modifier.fillMaxSize()) {
        Psw(
            onChangeValue = { _, _ -> },
            onClick = {},
            isDarkTheme = false,
            validationError = false,
            passwordError = false,
            isLoading = true,
            resetPassword = {}
        )
    }
}
