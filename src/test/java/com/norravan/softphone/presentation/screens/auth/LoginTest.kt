/*
 * Drives the sign-in screen through its flows with Compose UI tests under Robolectric. Each test
 * starts with launchSignIn and, where the sign-in goes through, ends with waitForHome. Logins take
 * different routes: ANNA uses a password, BORIS a phone code, VERA a password plus an emailed
 * code. One-time codes are read back from the server with lastCode after it issues them, so each
 * test types the code actually sent. A refusal shows up as an error text or a changed digit
 * colour, while signedIn stays false.
 */
package com.norravan.softphone.presentation.screens.auth

import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.norravan.softphone.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in screen from MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : SignInTestBase() {

    @Test
    fun emailAndPasswordSignInAfterAWrongPassword() {
        launchSignIn()
        login(ANNA)
        password("not-the-password")
        waitFor(R.string.login_screen_psw_error)
        // A wrong password leaves the user on the password step, with its error shown and no
        // session. The same step then takes the right password.
        assertFalse(signedIn())

        password(ANNA_PASSWORD)
        waitForHome()
    }

    @Test
    fun phoneAndCodeSignInAfterAWrongCode() {
        launchSignIn()
        press(R.string.login_screen_login_by_phone)
        waitFor(R.string.login_screen_phone_input_label)
        login(BORIS)
        waitFor(R.string.login_screen_otp_phone_title)
        val code = app.server.lastCode(BORIS)

        // Three digits send nothing; the fourth sends the code, which the server refuses.
        val wrongCode = wrong(code)
        type(wrongCode.take(3))
        // The first digit's colour, taken while three digits are in, is the reference. The title
        // does not change when the server refuses a code, so only this colour shows the refusal.
        val normal = digitColor(wrongCode[0])
        // The fourth digit goes in alone through the text field, so the colour above is taken
        // before the code is sent.
        compose.onNode(hasSetTextAction()).performTextInput(wrongCode.takeLast(1))
        waitFor { digitColor(wrongCode[0]) != normal }
        assertTrue(shows(R.string.login_screen_otp_phone_title))
        assertFalse(signedIn())

        type(code)
        waitForHome()
    }

    @Test
    fun secondFactorCodeIsAskedAfterThePassword() {
        launchSignIn()
        login(VERA)
        password(VERA_PASSWORD)
        // The password alone does not sign in: the code from the email is asked for.
        waitFor(R.string.login_screen_otp_email_title)
        assertFalse(signedIn())

        type(app.server.lastCode(VERA))
        waitForHome()
    }

    @Test
    fun resentCodeReplacesTheFirst() {
        launchSignIn()
        login(BORIS_EMAIL)
        waitFor(R.string.login_screen_otp_email_title)
        val first = app.server.lastCode(BORIS_EMAIL)

        // The resend button shows once the countdown has run out. A new code may by chance equal
        // the first: then it is sent again.
        do {
            // advanceTimeBy moves the compose clock a minute ahead, past the resend countdown,
            // without real waiting.
            compose.mainClock.advanceTimeBy(60_000)
            waitFor(R.string.login_screen_otp_email_resend_code)
            tap(R.string.login_screen_otp_email_resend_code)
            // runCatching swallows a timeout here. A resend that gave the same code then leads to
            // another round instead of failing the test.
            runCatching { waitFor(10_000) { app.server.lastCode(BORIS_EMAIL) != first } }
        } while (app.server.lastCode(BORIS_EMAIL) == first)

        type(app.server.lastCode(BORIS_EMAIL))
        waitForHome()
    }

    @Test
    fun forgotPasswordShowsTheResetAlertAndStartsOver() {
        launchSignIn()
        login(ANNA)
        waitFor(R.string.login_screen_psw_forgot_password)
        press(R.string.login_screen_psw_forgot_password)
        waitFor(R.string.login_screen_reset_password_alert_title)

        // Confirming the alert starts over at the login step: the email field is back, and neither
        // the alert nor the password field remains.
        tap(R.string.login_screen_reset_password_alert_confirm_button)
        waitFor(R.string.login_screen_email_input_label)
        assertFalse(shows(R.string.login_screen_reset_password_alert_title))
        assertFalse(shows(R.string.login_screen_psw_input_label))
    }

    @Test
    fun switchBetweenPhoneAndEmailAndGoBackFromThePassword() {
        launchSignIn()
        press(R.string.login_screen_login_by_phone)
        waitFor(R.string.login_screen_phone_input_label)
        assertFalse(shows(R.string.login_screen_email_input_label))
        press(R.string.login_screen_login_by_email)
        waitFor(R.string.login_screen_email_input_label)

        login(ANNA)
        waitFor(R.string.login_screen_psw_input_label)
        compose.onNodeWithContentDescription(text(R.string.common_back)).performClick()
        waitFor(R.string.login_screen_email_input_label)
        assertFalse(shows(R.string.login_screen_psw_input_label))
        // The login typed before is kept for the next try.
        compose.onNode(hasSetTextAction()).assertTextContains(ANNA)
    }

    @Test
    fun unknownLoginIsMarkedUntilTheLoginIsTypedAgain() {
        launchSignIn()
        press(R.string.login_screen_login_by_phone)
        waitFor(R.string.login_screen_phone_input_label)
        login("79990000000")
        waitFor(R.string.user_not_found_error)
        assertTrue(shows(R.string.login_screen_phone_input_label))

        type(BORIS)
        // The mark goes away once the field is typed into again.
        waitFor { !shows(R.string.user_not_found_error) }

        // The email login marks an unknown login with the same text.
        press(R.string.login_screen_login_by_email)
        login("nobody@example.org")
        waitFor(R.string.user_not_found_error)
    }

    @Test
    fun sessionCookieIsReplayedWhenTheAppStartsAgain() {
        launchSignIn()
        login(ANNA)
        password(ANNA_PASSWORD)
        waitForHome()

        start()
        waitForHome()
        // start launches the app again over the stored data. Reaching home with no login button
        // means the session from the first sign-in is accepted without signing in again.
        assertFalse(shows(R.string.login_screen_button))
    }
}
