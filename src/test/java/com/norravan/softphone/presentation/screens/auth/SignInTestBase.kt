/*
 * Base for sign-in tests that run the whole app signed out and steer it by the texts its screens
 * show. JUnit runs the inherited setup before signOut, so the stores already exist when the
 * cookies are dropped from both the app's store and the WebView's. start builds a fresh
 * MainActivity with the Compose clock stopped, so UI time moves only when the test advances it.
 * launchSignIn, login and password chain waits so that each step begins only after the previous
 * screen or request has finished. digitColor reads a code cell's drawn colour from its text
 * layout.
 */
package com.norravan.softphone.presentation.screens.auth

import android.webkit.CookieManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import com.norravan.softphone.MainActivity
import com.norravan.softphone.R
import com.norravan.softphone.presentation.screens.more.AccountTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.robolectric.Robolectric

/**
 * The app from its start, signed out: the stores are made afresh as for a signed-in test, then the
 * session cookie is dropped. Drives the sign-in screen by the texts a person reads on it.
 */
abstract class SignInTestBase : AccountTestBase() {
    @Before
    fun signOut() = runBlocking {
        // Both cookie stores are emptied so no session survives in either one, and MainActivity
        // opens on the auth flow.
        authDataStore.clearCookies()
        CookieManager.getInstance().removeAllCookies(null)
    }

    /** Starts MainActivity (closing the one running, as leaving the app does) without waiting. */
    protected fun start(): MainActivity {
        // Ends the previous activity in lifecycle order: pause, stop, then destroy. This is
        // skipped when there is no earlier controller or when that activity is already destroyed.
        activity?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        // With auto-advance off, the Compose clock moves only when the test advances it, so each
        // wait decides how much UI time passes.
        compose.mainClock.autoAdvance = false
        // setup() takes the new activity through create, start and resume before returning.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller
        return controller.get()
    }

    /** Starts the app and waits for the sign-in screen. */
    protected fun launchSignIn(): MainActivity = start().also { waitFor(R.string.login_screen_button) }

    /** Taps a text wherever it is drawn: the links of the sign-in screen are texts with no click action. */
    protected fun press(id: Int) {
        // Takes the first node carrying the text in tree order. performClick sends a touch to that
        // node's centre, so it works on text that has no click action.
        compose.onAllNodesWithText(text(id))[0].performClick()
    }

    /**
     * Types into the one input of the current stage (the code cells are one input too), once a
     * switch between stages or login types has finished animating.
     */
    protected fun type(value: String) {
        // Waits until exactly one node accepts text. While two stages cross-fade, both inputs
        // exist, and onNode below would fail on two matches.
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
        val input = compose.onNode(hasSetTextAction())
        // Clears the field first, so a value left from an earlier call or stage is replaced
        // instead of appended.
        input.performTextClearance()
        input.performTextInput(value)
        // Moves the UI 300 ms on after typing, before the caller's next tap.
        settle(300)
    }

    /** Types the login and taps the button; waits until the request is answered. */
    protected fun login(login: String) {
        type(login)
        tap(R.string.login_screen_button)
        // The button shows its loading label while the request runs. Waiting for that label to go
        // is how the method knows the answer has arrived.
        waitFor { !shows(R.string.login_screen_button_loading) }
    }

    protected fun password(password: String) {
        // The password label appears only once the login step has moved on. After that, entry and
        // submission work as in login.
        waitFor(R.string.login_screen_psw_input_label)
        type(password)
        tap(R.string.login_screen_button)
        waitFor { !shows(R.string.login_screen_button_loading) }
    }

    /** The colour a code cell draws its digit in: it turns to the error colour on a wrong code. */
    protected fun digitColor(digit: Char): Color {
        // Searches the unmerged tree because the digit's text sits inside the merged cell. When a
        // digit repeats in the code, the first cell holding it is read.
        val node = compose.onAllNodesWithText(digit.toString(), useUnmergedTree = true).fetchSemanticsNodes().first()
        val layout = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the passed list with the node's text layout. Its style holds
        // the colour actually drawn, which the semantics text does not carry.
        node.config[SemanticsActions.GetTextLayoutResult].action?.invoke(layout)
        return layout.first().layoutInput.style.color
    }

    /** The bottom navigation host: where a finished sign-in leads. */
    protected fun waitForHome() = waitFor(R.string.bottom_nav_bar_more)

    /**
     * Checks once, without waiting, whether the bottom bar's tab label is on screen.
     */
    protected fun signedIn() = shows(R.string.bottom_nav_bar_more)

    /**
     * wrong("1111") gives "2222", and any other code, such as "4821", gives "1111". So the result
     * always differs from the code passed in.
     */
    companion object {
        const val BORIS_EMAIL = "boris.ivanov@example.org"
        const val VERA = "vera.smirnova@example.org"
        const val VERA_PASSWORD = "Vera-2fa-7"

        /** A code of the right length that is not the one sent. */
        fun wrong(code: String) = if (code == "1111") "2222" else "1111"
    }
}
