/*
 * Renders the email step of a login form as a stateless composable: a text input, an animated
 * error line, an optional link to switch the auth type, and a submit button. All state arrives as
 * parameters and every user action leaves through a callback, so the caller owns the login text
 * and the loading and error flags. Submission is blocked the same way in two places: the keyboard
 * Next action and the button both do nothing while validationError or isLoading is true.
 */
package com.norravan.softphone.presentation.screens.auth.login.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravan.softphone.BuildConfig
import com.norravan.softphone.R
import com.norravan.softphone.core.enums.Apps
import com.norravan.softphone.core.enums.Flavors
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultTextInput
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton

/**
 * onChangeValue is handed straight to DefaultTextInput, so its two arguments are whatever that
 * input reports.
 */
@Composable
fun LoginEmail(
    onChangeValue: (String, Boolean) -> Unit,
    changeAuthType: () -> Unit,
    login: String,
    isLoading: Boolean,
    loginError: Boolean,
    onClick: () -> Unit,
    isDarkTheme: Boolean,
    validationError: Boolean,
) {
    // The underline and text color make the switch-auth text look like a link; it is built on
    // every composition even when the flavor check below hides it.
    val loginButtonText = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = Theme.colors.onPrimaryTextColor,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(id = R.string.login_screen_login_by_phone))
        }
    }

    // The Next action checks the same condition as the button's enabled flag. For example, with
    // validationError false and isLoading true, pressing Next does nothing, just as the button
    // stays disabled.
    DefaultTextInput(
        onValueChange = onChangeValue,
        label = stringResource(id = R.string.login_screen_email_input_label),
        value = login,
        placeholderText = stringResource(id = R.string.login_screen_email_input_placeholder),
        externalError = loginError,
        labelColor = Theme.colors.onPrimaryTextColor,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(
            onNext = { if (!(validationError || isLoading)) onClick() }
        )
    )
    // Visibility follows loginError, and enter and exit each wait 300 ms before animating.
    AnimatedVisibility(
        modifier = Modifier.fillMaxWidth(),
        visible = loginError,
        enter = expandVertically(tween(delayMillis = 300)),
        exit = shrinkVertically(tween(delayMillis = 300)),
    ) {
        DefaultErrorText(
            textAlign = TextAlign.Start
        )
    }
    // Switching to phone login is offered only in MCN and stage builds
    if (BuildConfig.FLAVOR.contains(Apps.MCN.key) || (BuildConfig.FLAVOR == Flavors.STAGE.flavorsName)) {
        Spacer(modifier = Modifier.height(16.dp))

        // A tap anywhere on the text calls changeAuthType; the tapped character offset is ignored.
        ClickableText(
            text = loginButtonText,
            onClick = { changeAuthType() },
            style = Theme.typography.medium14,
        )
    }

    Spacer(modifier = Modifier.height(32.dp))

    // Dark theme uses the outline button and light theme the filled one. Both share the enabled
    // rule and the label swap, so a change to either must be made in both branches.
    if (isDarkTheme) {
        DefaultOutlineButton(
            enabled = !(validationError || isLoading),
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = if (isLoading) stringResource(
                    id = R.string.login_screen_button_loading
                ) else stringResource(id = R.string.login_screen_button),
                textAlign = TextAlign.Center,
                style = Theme.typography.medium18,
            )
        }
    } else {
        DefaultButton(
            enabled = !(validationError || isLoading),
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The filled button sets its text color explicitly, while the outline button leaves
            // its text color unset.
            Text(
                text = if (isLoading) stringResource(
                    id = R.string.login_screen_button_loading
                ) else stringResource(id = R.string.login_screen_button),
                textAlign = TextAlign.Center,
                style = Theme.typography.medium18,
                color = Theme.colors.buttonFilledContentColor,
            )
        }
    }

}

@Preview
@Composable
fun LoginEmailPreview() {
    androidx.compose.foundation.layout.Column(
        modifier = androidx.compose.ui.Modifier.fillMaxSize(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start,
    ) {
        // The preview passes isLoading true, so the button is shown disabled with the loading
        // label.
        LoginEmail(
            onChangeValue = { _, _ -> },
            changeAuthType = {},
            login = "",
            isLoading = true,
            loginError = false,
            onClick = {},
            isDarkTheme = false,
            validationError = false,
        )
    }
}
