/*
 * These tests act on the profile screen and then read the server back through call to see that
 * each edit reached it. They cover the user card, a pull that picks up a change made directly on
 * the server, email and phone edits with their dialogs, the sign-in method with the
 * password-by-call channel, and personal data confirmed through the ESIA web page. openProfile
 * goes from the More tab to the profile and waits for the entry-mode block, so every test starts
 * on a loaded screen. Text fields are found by their set-text action in screen order: phone first,
 * then email.
 */
package com.norravan.softphone.presentation.screens.more

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.norravan.softphone.R
import com.norravan.softphone.localization.R as LocalizationR
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The profile screen, opened from the card on the More tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ProfileTest : AccountTestBase() {

    @After
    fun esiaOff() {
        // Runs after every test, whether it passed or failed, so the value that
        // personalDataIsUpdatedThroughTheIdentityService forces on is cleared before the next
        // test.
        FirebaseRemoteConfig.setValueForTest("ESIA_ENABLE", null)
    }

    /** The user as the server has it now. */
    private fun userInfo() = JsonParser.parseString(call("POST", "base/api/protected/api/user/getInfo"))
        .asJsonObject.getAsJsonObject("result")

    /**
     * The default name is that of the account signed in by default. After signInAs, pass the other
     * account's name, because the card is tapped by that text.
     */
    private fun openProfile(name: String = "Anna Petrova") {
        launchMore()
        waitFor(name)
        tap(name)
        waitFor(R.string.profile_screen_title)
        waitFor(R.string.profile_screen_entry_mode_title)
    }

    /**
     * The indexes follow screen order, so another text field placed above these would shift both
     * of them.
     */
    private fun phoneField() = compose.onAllNodes(hasSetTextAction())[0]
    private fun emailField() = compose.onAllNodes(hasSetTextAction())[1]

    /** Types into a field, then moves the focus away, which hands the new text to the screen. */
    private fun enter(field: Int, value: String) {
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[field].performClick()
        fields[field].performTextClearance()
        fields[field].performTextInput(value)
        // The pause lets the typed text recompose before the focus moves.
        settle(300)
        // field must be 0 or 1, because 1 - field picks the other of the two fields to take the
        // focus. For example, enter(1, ...) types into the email field and then clicks the phone
        // field, which commits the email.
        fields[1 - field].performClick()
        settle(500)
    }

    @Test
    fun profileShowsTheUserAndIsRefreshedFromTheServer() {
        openProfile()
        assertTrue(shows("A. S. Petrova"))
        assertTrue(shows("anna.petrova@example.org"))
        assertTrue(shows("+7 (916) 123-45-67"))

        // The email changes on the server (another device); a pull on the profile shows it.
        call("POST", "base/api/protected/api/user/update/card", """{"email":"anna@example.org"}""")
        // The change reached only the server, so the screen keeps the old address until it
        // reloads.
        assertFalse(shows("anna@example.org"))
        // The pull goes to the one node that has a vertical scroll range, the scrolling profile
        // content.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .performTouchInput { swipeDown() }
        waitFor("anna@example.org")
        assertFalse(shows("anna.petrova@example.org"))
    }

    @Test
    fun emailChangesAndAnInvalidAddressIsRefused() {
        openProfile()
        enter(1, "anna.petrova@")
        settle(1000)
        // An address without a domain is never sent: after the pause there is no dialog and the
        // server still holds the old email.
        assertFalse(shows(R.string.profile_screen_change_email_alert_title))
        assertEquals("anna.petrova@example.org", userInfo().get("email").asString)

        enter(1, "anna.p@example.org")
        waitFor(R.string.profile_screen_change_email_alert_title)
        // The dialog appears only after the server has stored the new address.
        assertEquals("anna.p@example.org", userInfo().get("email").asString)
        tap(R.string.profile_screen_change_email_alert_btn_title)
        waitFor { !shows(R.string.profile_screen_change_email_alert_title) }
    }

    @Test
    fun phoneChangesWithTheSmsCodeAndAWrongCodeIsRefused() {
        openProfile()
        enter(0, "79161230000")
        waitFor(R.string.profile_screen_update_phone_number_text)
        // lastCode reads the code the server issued for that number, the one the SMS would carry.
        val code = app.server.lastCode("79161230000")

        // Picks whichever of "1111" and "2222" differs from the real code. If the code is "1111"
        // the test sends "2222", otherwise it sends "1111", so the wrong code never matches by
        // chance.
        val wrong = if (code == "1111") "2222" else "1111"
        // The code entry is now the only field with a set-text action, and onNode needs exactly
        // one match.
        compose.onNode(hasSetTextAction()).performTextInput(wrong)
        settle(1500)
        assertTrue(shows(R.string.profile_screen_update_phone_number_text))
        assertFalse(shows(R.string.profile_screen_change_phone_alert_title))
        // After the wrong code the dialog stays closed and the server still holds the old phone
        // number.
        assertEquals("79161234567", userInfo().get("phone").asString)

        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(code)
        waitFor(R.string.profile_screen_change_phone_alert_title)
        assertEquals("79161230000", userInfo().get("phone").asString)
        tap(R.string.profile_screen_change_phone_alert_btn_title)
        // Once confirmed, the card shows the new number in its formatted form.
        waitFor("+7 (916) 123-00-00")
    }

    @Test
    fun signInMethodAndThePasswordByCallChannel() {
        // Anna's phone is one of the operator's numbers, which a password by call needs.
        call("POST", "base/api/protected/api/user/updatePhoneStart", """{"phone":"74951234567"}""")
        call("POST", "base/api/protected/api/user/updatePhoneFinish",
            """{"phone":"74951234567","code":"${app.server.lastCode("74951234567")}"}""")
        openProfile()
        // While password mode is on, the password-by-call option is hidden.
        assertFalse(shows(R.string.profile_screen_entry_mode_2fa_password_call))

        tap(R.string.profile_screen_entry_mode_2fa_title)
        waitFor(R.string.profile_screen_entry_mode_2fa_password_call)
        assertEquals("2fa", userInfo().get("auth_method").asString)

        val box = compose.onNode(isToggleable())
        // runCatching turns a failed assertion into false, so waitFor retries until the checkbox
        // reports enabled, and only then toggles it.
        waitFor { runCatching { box.assertIsEnabled() }.isSuccess }
        toggle(box)
        // The toggle counts only once the server's verification_code_channels list contains
        // "phone".
        waitFor { userInfo().getAsJsonArray("verification_code_channels").any { it.asString == "phone" } }
        waitFor { runCatching { box.assertIsOn() }.isSuccess }

        tap(R.string.profile_screen_entry_mode_psw_title)
        waitFor { !shows(R.string.profile_screen_entry_mode_2fa_password_call) }
        // Switching back to password mode hides the option and stores psw on the server.
        assertEquals("psw", userInfo().get("auth_method").asString)
    }

    @Test
    fun personalDataIsUpdatedThroughTheIdentityService() {
        FirebaseRemoteConfig.setValueForTest("ESIA_ENABLE", true)
        signInAs(BORIS)
        openProfile("Boris Ivanov")
        assertTrue(shows(R.string.more_screen_profile_verify_denied))
        waitFor(R.string.profile_screen_update_personal_data_title)
        tap(LocalizationR.string.login_by_esia)
        waitFor(R.string.login_screen_esia_header_title)
        settle(500)

        // The WebView is an Android view, not a Compose node, so the test searches the activity's
        // view tree for it.
        val webView = webViewIn(activity!!.get().window.decorView)!!
        val verifyPage = app.server.baseUrl() + "web/esia/verify/7002"
        // The shadow records the URL the screen asked the WebView to load. The number at the end
        // of the path is whatever the server put in its verification link.
        assertEquals(verifyPage, shadowOf(webView).lastLoadedUrl)

        // The person confirms on the identity service's page; it answers with the contragent page.
        val post = URL(verifyPage).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location header can be read. Location is
        // resolved against the verify URL in case it is relative.
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        assertEquals(302, post.responseCode)
        val done = URL(URL(verifyPage), post.getHeaderField("Location")).toString()
        // The shadow WebView does not navigate by itself, so the test reports the redirect target
        // to the screen's own client, as a finished page load would.
        shadowOf(webView).webViewClient.onPageFinished(webView, done)

        waitFor(R.string.profile_screen_title)
        assertEquals(text(R.string.profile_screen_update_personal_data_toast_success), ShadowToast.getTextOfLatestToast())
        // The screen closes back to the profile, a success toast is shown, and the server marks
        // the user verified.
        assertTrue(userInfo().get("is_verified").asBoolean)
    }
}
