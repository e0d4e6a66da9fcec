/*
 * Opens More-tab destinations that have no menu entry by navigating the More tab's own
 * NavController straight to their route keys, then drives each screen through its Compose
 * semantics nodes. The controller is dug out by reflection: the activity's back-press callbacks
 * each capture a controller, and only the More tab's graph contains the developer-mode route. The
 * assistant test checks the screen's own labels and the blacklist it shows. The account test
 * checks the SIP core's account list and the notifications posted to the system notification
 * manager.
 */
package com.norravan.softphone.presentation.screens.more.screens

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.State
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavController
import com.norravan.softphone.MainActivity
import com.norravan.softphone.R
import com.norravan.softphone.navigation.moreStack.MoreStackScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.RegistrationState
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The More tab's destinations nothing navigates to: the test opens each through the
 * More tab's own navigation controller, which the app leaves with nothing but the back handler
 * its nav host gives the activity.
 */
@RunWith(RobolectricTestRunner::class)
class HiddenScreensTest : SettingsTestBase() {

    /**
     * Navigating by the route key bypasses every UI entry point, so these screens are reachable
     * even though no item leads to them.
     */
    private fun open(main: MainActivity, route: MoreStackScreens) {
        // The 800 ms settle lets the new destination compose before the caller's first wait looks
        // for its text.
        moreNavController(main).navigate(route.key)
        settle(800)
    }

    /**
     * Each NavHost gives the activity a back handler whose action pops its own controller; the More
     * tab's controller is the one whose graph holds the developer-mode route.
     */
    private fun moreNavController(main: MainActivity): NavController {
        // Reads the dispatcher's private callback collection by its field name. If the library
        // renames that field, this throws and every test in the class fails here.
        val callbacks = OnBackPressedDispatcher::class.java.getDeclaredField("onBackPressedCallbacks")
            .apply { isAccessible = true }.get(main.onBackPressedDispatcher) as Iterable<*>
        // For each callback it reads the delegate field Kotlin generates for a delegated
        // currentOnBack property, as a State, and then reads the NavController-typed field
        // captured by the lambda in that state. Callbacks without these fields yield null and
        // mapNotNull drops them. single() fails when no controller, or more than one, has a graph
        // node for the DevMode key.
        return callbacks.mapNotNull { callback ->
            val onBack = callback!!.javaClass.declaredFields.firstOrNull { it.name == "\$currentOnBack\$delegate" }
                ?.apply { isAccessible = true }?.get(callback) as? State<*>
            onBack?.value?.let { action ->
                action.javaClass.declaredFields.firstOrNull { NavController::class.java.isAssignableFrom(it.type) }
                    ?.apply { isAccessible = true }?.get(action) as? NavController
            }
        }.single { it.graph.findNode(MoreStackScreens.DevMode.key) != null }
    }

    /** The voice assistant turns on, and a number typed into the blacklist is listed. */
    @Test
    fun theAssistantTurnsOnAndBlacklistsANumber() {
        // The screen starts with the assistant off, so the enabled label appears only after the
        // toggle takes effect.
        open(launchMore(), MoreStackScreens.Assistant)
        waitFor(R.string.assistant_disabled)
        toggle(compose.onNode(isToggleable()))
        waitFor(R.string.assistant_enabled)

        // The second selectable node is the blacklist section; the test depends on that order of
        // the selectable tabs.
        compose.onAllNodes(isSelectable())[1].performClick()
        waitFor(R.string.add_phone_number_to_blacklist)
        compose.onNode(hasSetTextAction()).performTextInput("+79035550101")
        settle(300)
        // Several nodes may carry the add description; the first one is the button next to the
        // number field.
        compose.onAllNodesWithContentDescription(text(R.string.add))[0].performClick()
        // The number stays in the field and is listed below it.
        waitFor { compose.onAllNodesWithText("+79035550101").fetchSemanticsNodes().size == 2 }
    }

    /** A SIP account entered by hand registers on the SIP core, and the test notification is posted. */
    @Test
    fun aHandEnteredAccountRegistersAndTheTestNotificationIsPosted() {
        // Home registers the user's own line; the new account goes on its domain.
        val main = launch()
        // Home registers the default account asynchronously, so the wait guarantees it is non-null
        // before its domain is read.
        waitFor { core.defaultAccount != null }
        val domain = core.defaultAccount!!.params.domain
        showMore()
        open(main, MoreStackScreens.DevMode)
        waitFor("Register account")

        tap("Register account")
        settle(300)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val fields = shadowOf(dialog).view as LinearLayout
        listOf("Dev line", "dev7001", "secret-7001", "600").forEachIndexed { index, value ->
            (fields.getChildAt(index) as EditText).setText(value)
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The new account's identity, built from the typed username and the default account's
        // domain, appears on the screen once the dialog is accepted.
        waitFor("sip:dev7001@$domain")
        // single() also proves the dialog added exactly one account with that username.
        val account = core.accountList.single { it.params.identityAddress?.username == "dev7001" }
        assertEquals(RegistrationState.Ok, account.state)
        assertEquals(600, account.params.expires)

        tap("Show test notification")
        settle(300)
        // Robolectric's shadow of the notification manager exposes every posted notification; the
        // test notification is recognised by its title extra.
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(notifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "Test notification" })
    }
}
