/*
 * Drives the identity-service sign-in on the sign-in screen, switched on by a Remote Config test
 * value that the After hook clears. openIdentityService taps the button and returns the web view
 * after it loads the server's login page. signInOnThePage posts the form over HTTP itself, copies
 * the answer's cookies into CookieManager and returns the redirect target. That address is handed
 * to the web view client's onPageFinished. A known login redirects to a dashboard that leads home;
 * an unknown one redirects to an error page.
 */
package com.norravan.softphone.presentation.screens.auth

import android.webkit.CookieManager
import android.webkit.WebView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.R as CoreUiR
import com.norravan.softphone.localization.R as LocalizationR
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The identity-service sign-in in a web view. Robolectric's web view loads no page, so the
 * test signs in on the stand-in's page itself and plays the redirect it answers with through the
 * screen's own web view client, as the browser would.
 */
@RunWith(RobolectricTestRunner::class)
class EsiaLoginTest : SignInTestBase() {

    @After
    fun turnOff() = FirebaseRemoteConfig.setValueForTest("ESIA_ENABLE", null)

    @Test
    fun buttonShowsOnlyWhenRemoteConfigTurnsItOn() {
        launchSignIn()
        assertFalse(shows(LocalizationR.string.login_by_esia))

        FirebaseRemoteConfig.setValueForTest("ESIA_ENABLE", true)
        // The button appears only once the screen is started again with the value on.
        start()
        waitFor(LocalizationR.string.login_by_esia)
    }

    /** Opens the identity-service screen from the sign-in screen; returns its web view. */
    private fun openIdentityService(): WebView {
        FirebaseRemoteConfig.setValueForTest("ESIA_ENABLE", true)
        val main = launchSignIn()
        waitFor(LocalizationR.string.login_by_esia)
        tap(LocalizationR.string.login_by_esia)
        waitFor(R.string.login_screen_esia_header_title)
        waitFor { webViewIn(main.window.decorView) != null }
        val webView = webViewIn(main.window.decorView)!!
        assertEquals(loginPage, shadowOf(webView).lastLoadedUrl)
        return webView
    }

    private val loginPage get() = app.server.baseUrl() + "web/esia/login"

    /**
     * Signs in on the stand-in's page as the browser would: posts the login, keeps the cookies the
     * answer sets and returns the address it redirects to.
     */
    private fun signInOnThePage(login: String): String {
        val post = URL(loginPage).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 response and its Location and Set-Cookie headers
        // stay readable.
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        post.outputStream.use { it.write("login=${URLEncoder.encode(login, "UTF-8")}".toByteArray()) }
        assertEquals(302, post.responseCode)
        // Location may be relative; resolving it against the login page gives the full address to
        // return and to file the cookies under.
        val next = URL(URL(loginPage), post.getHeaderField("Location")).toString()
        // Header names are matched case-insensitively, and the values of every matching header are
        // flattened so each cookie is stored.
        post.headerFields.filterKeys { it.equals("Set-Cookie", ignoreCase = true) }.values.flatten()
            .forEach { CookieManager.getInstance().setCookie(next, it) }
        return next
    }

    @Test
    fun identityServiceSignInSavesTheSessionCookieAndGoesHome() {
        val webView = openIdentityService()
        val dashboard = signInOnThePage(ANNA)
        shadowOf(webView).webViewClient.onPageFinished(webView, dashboard)
        waitForHome()

        // The saved cookie is the session: the next start goes straight home.
        start()
        waitForHome()
        assertFalse(shows(R.string.login_screen_button))
    }

    @Test
    fun identityServiceRefusalShowsTheErrorAndRetryShowsThePageAgain() {
        val webView = openIdentityService()
        val errorPage = signInOnThePage("nobody@example.org")
        shadowOf(webView).webViewClient.onPageFinished(webView, errorPage)
        waitFor(CoreUiR.string.server_error_screen_title)
        assertFalse(signedIn())

        tap(CoreUiR.string.retry_button)
        // Retry must both close the error screen and bring back a web view before the header check
        // runs.
        waitFor { !shows(CoreUiR.string.server_error_screen_title) && webViewIn(activity!!.get().window.decorView) != null }
        assertTrue(shows(R.string.login_screen_esia_header_title))
    }
}
