package com.norravan.softphone.presentation.screens.auth

import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norravan.softphone.R
import com.norravan.softphone.localization.R as LocalizationR
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J09: the identity-service sign-in in a web view. Robolectric's web view loads no page, so the
 * test signs in on the stand-in's page itself and plays the redirect it answers with through the
 * screen's own web view client, as the browser would.
 */
@RunWith(RobolectricTestRunner::class)
class EsiaLoginTest : SignInTestBase() {

    @After
    fun turnOff() = FirebaseRemoteConfig.setValueForTest("ESIA_ENABLE", null)

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun buttonShowsOnlyWhenRemoteConfigTurnsItOn() {
        launchSignIn()
        assertFalse(shows(LocalizationR.string.login_by_esia))

        FirebaseRemoteConfig.setValueForTest("ESIA_ENABLE", true)
        start()
        await(LocalizationR.string.login_by_esia)
    }

    @Test
    fun j09_identityServiceSignInSavesTheSessionCookieAndGoesHome() {
        FirebaseRemoteConfig.setValueForTest("ESIA_ENABLE", true)
        val main = launchSignIn()
        await(LocalizationR.string.login_by_esia)
        tap(LocalizationR.string.login_by_esia)
        await(R.string.login_screen_esia_header_title)
        await { webViewIn(main.window.decorView) != null }
        val webView = webViewIn(main.window.decorView)!!
        val loginPage = app.server.baseUrl() + "web/esia/login"
        assertEquals(loginPage, shadowOf(webView).lastLoadedUrl)

        // The person signs in on the page; the stand-in sets the session cookie and redirects.
        val post = URL(loginPage).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        post.outputStream.use { it.write("login=${URLEncoder.encode(ANNA, "UTF-8")}".toByteArray()) }
        assertEquals(302, post.responseCode)
        val dashboard = URL(URL(loginPage), post.getHeaderField("Location")).toString()
        post.headerFields.filterKeys { it.equals("Set-Cookie", ignoreCase = true) }.values.flatten().forEach { CookieManager.getInstance().setCookie(dashboard, it) }

        shadowOf(webView).webViewClient.onPageFinished(webView, dashboard)
        waitForHome()

        // The saved cookie is the session: the next start goes straight home.
        start()
        waitForHome()
        assertFalse(shows(R.string.login_screen_button))
    }
}
