/*
 * Renders a screen for entering a four-cell verification code, with a countdown that decides when
 * a resend button appears. The deadline is saved as an absolute wall-clock time. The remaining
 * whole seconds are derived from that deadline, and a coroutine lowers the count once per second.
 * At zero, the countdown text is replaced by a button that flips a boolean key; this recomputes
 * the deadline and the seconds and restarts the coroutine, and then the caller's resend callback
 * runs. The caller supplies the loading and error state, and entered codes go straight to onDone.
 */
package com.norravan.softphone.presentation.screens.more.screens.profile.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultFullScreenLoader
import com.norravan.softphone.core_ui.views.DefaultOtpTextInput
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.presentation.screens.more.screens.profile.utils.timerStringConverter

private const val TAG = "UpdatePhoneNumber"
/**
 * Countdown length in milliseconds; divided by 1000 it gives the 59 seconds the screen starts
 * from.
 */
private const val TIMER_VALUE :Int = 59000

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun UpdatePhoneNumber(
    isLoading: Boolean,
    error: Boolean,
    onDone: (String) -> Unit,
    onResendCode: () -> Unit
) {
    // Only changes to this flag matter, not its value: each flip is the key that recomputes the
    // deadline and the seconds below and restarts the countdown coroutine.
    val resetTimer = remember { mutableStateOf(false) }
    // Kept as an absolute deadline rather than a remaining count, so that restored state reflects
    // the real time that has passed; a new key value yields a fresh deadline TIMER_VALUE ms from
    // now.
    val endTime = rememberSaveable(resetTimer.value) { mutableLongStateOf(System.currentTimeMillis() + TIMER_VALUE) }
    // Whole seconds left, truncated by integer division and clamped so a past deadline never shows
    // negative; for example, 12,700 ms ahead gives 12, and 1,500 ms behind gives -1, which becomes
    // 0.
    val timerValue = remember(resetTimer.value) { mutableLongStateOf(if (((endTime.longValue - System.currentTimeMillis()) / 1000) <= 0)  0 else (endTime.longValue - System.currentTimeMillis()) / 1000) }
    // Counts the remaining seconds down once per second
    LaunchedEffect(resetTimer.value) {
        // The loop ends at 0, so the count never goes below zero; a new key value cancels this
        // coroutine and starts another from the recomputed count.
        while (timerValue.longValue >= 1) {
            delay(1.toDuration(DurationUnit.SECONDS))
            timerValue.longValue -= 1
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Theme.colors.primaryBackgroundColor)
            .padding(
                horizontal = Defaults.primaryScreenHorizontalPadding
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Visibility follows isLoading alone; the screen itself never turns the loader on or off.
        DefaultFullScreenLoader(isVisible = isLoading)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(100.dp))

            Text(
                text = stringResource(R.string.profile_screen_update_phone_number_text),
                color = Theme.colors.primaryTextColor,
                textAlign = TextAlign.Center,
                style = Theme.typography.regular14
            )

            Spacer(modifier = Modifier.height(40.dp))

            Box(
                modifier = Modifier
                    .padding(
                        horizontal = Defaults.tertiaryScreenHorizontalPadding
                    ),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The error flag and completion callback pass through unchanged, so checking
                    // the entered code is left to the caller.
                    DefaultOtpTextInput(
                        numberOfCells = 4,
                        isError = error,
                        onDone = onDone
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // Zero is reached either by the countdown finishing or by the clamp when a
                    // restored deadline has already passed.
                    if (timerValue.longValue == 0.toLong()) {
                        // The click flips the key before calling onResendCode, so the countdown
                        // restarts at the full length in the same click.
                        DefaultButton(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {
                                resetTimer.value = !resetTimer.value
                                onResendCode.invoke()
                            }
                        ) {
                            Text(
                                text = stringResource(R.string.profile_screen_update_phone_number_call_again_text)
                            )
                        }
                    } else {
                        // The label and the remaining seconds are joined with a single space, and
                        // timerStringConverter formats the seconds.
                        Text(
                            text = stringResource(R.string.profile_screen_update_phone_number_password_call_text) + ' ' + timerStringConverter(
                                timerValue.longValue
                            ),
                            color = Theme.colors.secondaryTextColor,
                            textAlign = TextAlign.Center,
                            style = Theme.typography.regular14
                        )
                    }
                }
            }
        }
    }
}



@Preview
@Composable
fun PreviewUpdatePhoneNumber() {
    // Shows the screen with no-op callbacks, the loader hidden and no error state.
    UpdatePhoneNumber(
        isLoading = false,
        error = false,
        onDone = {},
        onResendCode = {}
    )
}
