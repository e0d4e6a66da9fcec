/*
 * Renders the phone-number version of a login form as stateless Compose content: a phone input, an
 * animated error line, a link to switch to email login, and a submit button. All state comes in
 * through parameters and every user action goes back out through callbacks, so the caller owns the
 * text, loading and error flags. Submission is gated identically from the keyboard and the button:
 * no validation error and no load in progress.
 */
package com.norravan.softphone.presentation.screens.auth.login.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultTextInput
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton

/**
 * Emits its children straight into the caller's layout with no container of its own, so their
 * stacking depends on the parent, as the preview's Column shows.
 */
@Composable
fun LoginPhone(
    login: String,
    onChangeValue: (String, Boolean) -> Unit,
    changeAuthType: () -> Unit,
    isLoading: Boolean,
    loginError: Boolean,
    onClick: () -> Unit,
    isDarkTheme: Boolean,
    validationError: Boolean
) {

    // The whole link text gets one underlined span in the primary text color; the tap offset that
    // ClickableText reports is ignored below, so a tap anywhere on it switches the auth type.
    val loginByEmail = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = Theme.colors.onPrimaryTextColor,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(id = R.string.login_screen_login_by_email))
        }
    }

    // onChangeValue is passed through unchanged, so the String and Boolean it receives come from
    // DefaultTextInput itself; loginError also drives the field's own error state via
    // externalError.
    DefaultTextInput(
        value = login,
        onValueChange = onChangeValue,
        label = stringResource(id = R.string.login_screen_phone_input_label),
        labelColor = Theme.colors.onPrimaryTextColor,
        placeholderText = stringResource(id = R.string.phone_number_input_placeholder),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                if (!validationError && !isLoading) {
                    // The Next key submits instead of moving focus, behind the same gate as the
                    // button: with validationError false and isLoading true, nothing is sent,
                    // which keeps a pending request from being sent twice.
                    onClick()
                }
            }
        ),
        externalError = loginError
    )

    // Both entering and leaving wait 300 ms before animating, so the error line appears or
    // collapses shortly after loginError changes.
    AnimatedVisibility(
        visible = loginError,
        modifier = Modifier.fillMaxWidth(),
        enter = expandVertically(animationSpec = tween(delayMillis = 300)),
        exit = shrinkVertically(animationSpec = tween(delayMillis = 300))
    ) {
        DefaultErrorText(
            textAlign = TextAlign.Start
        )
    }

    Spacer(modifier = Modifier.height(16.dp))

    ClickableText(
        text = loginByEmail,
        onClick = {
            changeAuthType()
        },
        style = Theme.typography.medium14
    )

    Spacer(modifier = Modifier.height(32.dp))

    // The theme flag picks the button style: outlined in dark theme, filled in light theme.
    if (isDarkTheme) {
        DefaultOutlineButton(
            enabled = !validationError && !isLoading,
            onClick = onClick,
            modifier = Modifier.fillMaxWidth()
        ) {
            // While loading, the label switches to the loading string and the button is disabled
            // through the same condition.
            Text(
                text = stringResource(
                    id = if (isLoading) R.string.login_screen_button_loading
                    else R.string.login_screen_button
                ),
                style = Theme.typography.medium18,
                textAlign = TextAlign.Center
            )
        }
    } else {
        DefaultButton(
            enabled = !validationError && !isLoading,
            onClick = onClick,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The filled button sets buttonFilledContentColor explicitly, while the outlined
            // variant keeps the default text color.
            Text(
                text = stringResource(
                    id = if (isLoading) R.string.login_screen_button_loading
                    else R.string.login_screen_button
                ),
                color = Theme.colors.buttonFilledContentColor,
                style = Theme.typography.medium18,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewLoginPhone() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isLoading is true, so the preview shows the disabled button with its loading label over
        // an empty input.
        LoginPhone(
            login = "",
            onChangeValue = { _,_ -> },
            changeAuthType = { },
            isLoading = true,
            loginError = false,
            onClick = { },
            isDarkTheme = false,
            validationError = false
        )
    }
}
