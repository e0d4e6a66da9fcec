/*
 * Renders the email one-time-code step of login: a four-cell code input, a link that calls
 * resetPassword, and a resend control gated by a countdown. A boolean flag drives the countdown.
 * Flipping it stores a saveable end time 59000 ms ahead, re-derives the whole seconds left from
 * it, and restarts a coroutine that lowers that count once per second. While the count is above
 * zero a label shows the time left. At zero a resend button appears, which calls resendCode and
 * flips the flag 200 ms later so the countdown starts again. Entered codes go straight to onDone,
 * and incorrectCodeError only marks the input as being in error.
 */
package com.norravan.softphone.presentation.screens.auth.login.views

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Length of the resend countdown in milliseconds; it is added to the current time to form the end
 * time.
 */
private const val TIMER_VALUE = 59000

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OtpEmail(
    onDone: (String) -> Unit,
    isDarkTheme: Boolean,
    incorrectCodeError: Boolean,
    resendCode: () -> Unit,
    resetPassword: () -> Unit
) {
    // Flipped to restart the resend countdown
    val resetTimer = remember {
        mutableStateOf(false)
    }

    // Keyed on the flag, so each flip stores a new end time; being saveable, the same end time
    // survives a state restore rather than restarting the wait.
    val endTime = rememberSaveable(resetTimer.value){
        mutableLongStateOf(System.currentTimeMillis() + TIMER_VALUE)
    }

    // Whole seconds left, truncated by integer division: 58500 ms remaining gives 58, and anything
    // under 1000 ms gives 0. It reads endTime, which is keyed on the same flag, so both refresh in
    // the same composition.
    val timerValue = remember(resetTimer.value) {
        val timeDiff = (endTime.longValue - System.currentTimeMillis())
        if (timeDiff / 1000L <= 0) {
            mutableLongStateOf(0L)
        } else {
            mutableLongStateOf((endTime.longValue - System.currentTimeMillis()) / 1000L)
        }
    }
    // Restarts on each flip of the flag; the loop ends once the count reaches 0, which swaps the
    // label below for the resend button.
    LaunchedEffect(key1 = resetTimer.value ) {
        while(timerValue.longValue >= 1) {
            delay(1.seconds)
            timerValue.longValue -= 1
        }
    }
    // Builds the underlined text for the set-permanent-password link; its click handler below
    // ignores the offset and always calls resetPassword.
    val resetPasswordString = buildAnnotatedString {
        val linkStyle = SpanStyle(
            color = Theme.colors.onPrimaryTextColor,
            textDecoration = TextDecoration.Underline
        )

        withStyle(style = linkStyle) {
            append(stringResource(R.string.login_screen_otp_set_permanent_password))
        }
    }
    
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(id = R.string.login_screen_otp_email_title),
            color = Theme.colors.onPrimaryTextColor,
            style = Theme.typography.regular16
        )
        Spacer(modifier = Modifier.height(24.dp))
        Row(modifier = Modifier.fillMaxWidth(0.8f), verticalAlignment = Alignment.Top) {
            DefaultOtpTextInput(
                numberOfCells = 4,
                isError = incorrectCodeError,
                onDone = onDone
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.login_screen_otp_email_description),
            color = Theme.colors.onPrimaryTextColor,
            style = Theme.typography.regular14
        )
        Spacer(modifier = Modifier.height(8.dp))

        ClickableText(
            text = resetPasswordString, style = Theme.typography.medium14, onClick = {
                resetPassword()
            }
        )
        Spacer(modifier = Modifier.height(50.dp))

        // The dark theme gets the outline button and the light theme the filled one; both run the
        // same click logic.
        if (timerValue.longValue == 0L) {
            if (isDarkTheme)
                DefaultOutlineButton(onClick = {resendCode()
                    CoroutineScope(Dispatchers.IO).launch {
                        // The flag flips only after this pause, which follows the resendCode call,
                        // and the flip starts a fresh countdown.
                        delay(200)
                        resetTimer.value = !resetTimer.value
                    }}) {
                    Text(text = stringResource(id = R.string.login_screen_otp_email_resend_code))
                }
            else
                DefaultButton(onClick = {resendCode()
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(200)
                        resetTimer.value = !resetTimer.value
                    }}, enabled = true) {
                    Text(text = stringResource(id = R.string.login_screen_otp_email_resend_code))
                }
        } else {
            // Shown while the count is positive: the timer label, then the count as formatted by
            // timerStringConverter.
            Text(
                textAlign = TextAlign.Center,
                text = "${stringResource(R.string.login_screen_otp_email_resend_code_timer)} ${
                    timerStringConverter(timerValue.longValue)}",
                color = Theme.colors.onPrimaryTextColor,
                style = Theme.typography.regular14
            )
        }
    }

}


@Preview
@Composable
fun PreviewOtpEmail() {
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.Start) {
        // The two positional arguments are resendCode and resetPassword, both no-ops in the
        // preview.
        OtpEmail(onDone = { }, isDarkTheme = false, incorrectCodeError = false, {}, {})
    }
}
