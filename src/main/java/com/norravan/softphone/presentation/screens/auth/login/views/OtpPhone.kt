/*
 * Shows a one-time-code step with a four-cell code input, a link for setting a permanent password,
 * and a countdown before a code can be resent. One toggled boolean keys the saved deadline, the
 * remaining-seconds count and the ticking effect, so flipping it restarts all three together. When
 * the count reaches zero, the countdown text gives way to a resend button styled by theme.
 * Pressing it calls the resend callback and, after a short delay, flips the toggle. Code entry and
 * the password link go straight to caller callbacks.
 */
package com.norravan.softphone.presentation.screens.auth.login.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultOtpTextInput
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton
import com.norravan.softphone.presentation.screens.more.screens.profile.utils.timerStringConverter

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Countdown length in milliseconds, so a fresh deadline lies 59 seconds ahead and the first count
 * shows 59.
 */
private const val TIMER_VALUE = 59000

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OtpPhone(
    onDone: (String) -> Unit,
    isDarkTheme: Boolean,
    incorrectCodeError: Boolean,
    resendCode: () -> Unit,
    resetPassword: () -> Unit
) {
    // Only changes to this value matter: each flip invalidates the keyed state below and
    // relaunches the ticking effect.
    val resetTimer = remember {
        mutableStateOf(false)
    }
    // The absolute deadline is saveable, so after a configuration change with the same key the
    // countdown resumes from where it was rather than restarting at 59.
    val endTime = rememberSaveable(resetTimer.value) {
        mutableLongStateOf(TIMER_VALUE + System.currentTimeMillis())
    }
    // Whole seconds left, computed from the deadline whenever the key changes. For example, 30500
    // ms remaining gives 30, and a deadline already passed gives 0 instead of a negative count.
    // Because this uses plain remember, recreation recomputes it from the saved deadline.
    val timerValue = remember(resetTimer.value) {
        mutableLongStateOf(
            if(((endTime.longValue - System.currentTimeMillis())/1000) <= 0) 0 else (endTime.longValue - System.currentTimeMillis())/1000
        )
    }
    // Takes one second off per tick until the count is 0. A key change cancels this loop and
    // starts a new one with the fresh count.
    LaunchedEffect(key1 = resetTimer.value) {
        while (timerValue.longValue >= 1) {
            delay(1.seconds)
            timerValue.longValue -= 1
        }
    }
    // Underlined text in the theme's text colour, used as the tappable permanent-password link.
    val setPassLabel = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = Theme.colors.onPrimaryTextColor,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(R.string.login_screen_otp_set_permanent_password))
        }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(R.string.login_screen_otp_phone_title),
            color = Theme.colors.onPrimaryTextColor,
            style = Theme.typography.regular16
        )
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(0.8f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The caller controls the error state, and the entered code is passed to onDone
            // unchanged.
            DefaultOtpTextInput(
                numberOfCells = 4,
                isError = incorrectCodeError,
                onDone = onDone
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.login_screen_otp_phone_description),
            color = Theme.colors.onPrimaryTextColor,
            style = Theme.typography.regular14
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Any tap on the label calls resetPassword; the tap offset is ignored.
        ClickableText(
            text = setPassLabel,
            style = Theme.typography.medium14,
            onClick = { resetPassword.invoke() }
        )
        Spacer(modifier = Modifier.height(50.dp))
        // The clamp when deriving the count and the loop's stop at 1 both keep the count from
        // going below 0, so checking for 0 is enough to show the button.
        if (timerValue.longValue == 0L) {
            // Dark theme gets the outline button and light theme the filled one; both have the
            // same action and label.
            if (isDarkTheme) {
                DefaultOutlineButton(
                    onClick = {
                        resendCode.invoke()
                        CoroutineScope(Dispatchers.IO).launch {
                            // The toggle flips only after 200 ms, once resendCode has been called.
                            // Flipping it creates a new deadline 59 s ahead, so the button gives
                            // way to the countdown again.
                            delay(200)
                            resetTimer.value = !resetTimer.value
                        }
                    },
                    content = { Text(
                        text = stringResource(R.string.general_button_resend_code),
                        color = Theme.colors.onPrimaryHighlightTextColor,
                        style = Theme.typography.medium14
                    ) }
                )
            } else {
                DefaultButton(
                    enabled = true,
                    onClick = {
                        resendCode.invoke()
                        CoroutineScope(Dispatchers.IO).launch {
                            // Same restart sequence as in the dark-theme branch.
                            delay(200)
                            resetTimer.value = !resetTimer.value
                        }
                    },
                    content = { Text(
                        text = stringResource(R.string.general_button_resend_code),
                        color = Theme.colors.onPrimaryHighlightTextColor,
                        style = Theme.typography.medium14
                    ) }
                )
            }
        } else {
            // The label is followed by the remaining seconds as formatted by timerStringConverter.
            Text(
                text = stringResource(R.string.login_screen_otp_phone_resend_code_timer)+" ${
                    timerStringConverter(
                        floatValue = timerValue.longValue
                    )
                }",
                color = Theme.colors.onPrimaryTextColor,
                style = Theme.typography.regular14,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Light-theme preview with no-op callbacks. The countdown runs as usual, and pressing resend only
 * restarts it.
 */
@Preview
@Composable
fun PreviewOtpPhone() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        OtpPhone(
            onDone = {
            },
            isDarkTheme = false,
            incorrectCodeError = false,
            resendCode = { },
            resetPassword = { }
        )
    }
}
