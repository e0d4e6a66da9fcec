/*
 * Sets up and drives the app for screen tests: the rules, sign-in, launching MainActivity and a
 * polling loop that moves time forward by hand. Each test runs signIn, then launch or launchMore,
 * then taps and waitFor checks. Every wait advances the main looper, the Compose frame clock and a
 * little real time together in 100 ms steps, since automatic frame advancing is off. call reaches
 * the server directly with the session's cookies, for checks and set-up the UI cannot do. closeApp
 * destroys any running activity and clears the SIP core's accounts.
 */
package com.norravan.softphone.presentation.screens.more

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.norravan.softphone.AppTestRule
import com.norravan.softphone.MainActivity
import com.norravan.softphone.R
import com.norravan.softphone.screenTexts
import com.norravan.softphone.data.cookie.AddCookiesInterceptor
import com.norravan.softphone.data.cookie.ReceivedCookiesInterceptor
import com.norravan.softphone.data.local.dataStore.authDataStore.AuthDataStoreImpl
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStoreImpl
import com.norravan.softphone.data.local.dataStore.sipDataStore.SipDataStoreImpl
import com.norravan.softphone.data.local.dataStore.userDataStore.UserDataStoreImpl
import com.norravan.softphone.data.network.baseApi.dto.AuthMethods
import com.norravan.softphone.data.services.sip.CoreProvider
import com.norravan.softphone.di.ApiModule
import com.norravan.softphone.domain.repository.authRepository.AuthRepository
import com.norravan.softphone.utils.EncryptionUtil
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.linphone.core.Core
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings

/**
 * The More tab after a sign-in against the backend stand-in. The app's data stores and the SIP core
 * live as long as the JVM, so each test starts them empty and signs in afresh (by default as the
 * seed user Anna: account 100001 with 1500 RUB, one forwarding line, two SIP devices), with the
 * calling permissions granted the way the system grants them. The screen is tall enough for each
 * screen's content to show without scrolling.
 */
abstract class AccountTestBase {
    /**
     * Order 0 makes AppTestRule the outer rule, so its server is up before the compose rule starts
     * and is torn down after it.
     */
    @get:Rule(order = 0)
    val app = AppTestRule()

    /**
     * An empty compose rule attaches to whatever activity the test starts itself, which launch
     * needs.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * The application context, shared by every store the tests open.
     */
    protected val context: Context = ApplicationProvider.getApplicationContext()
    protected val authDataStore = AuthDataStoreImpl(context, EncryptionUtil())
    /**
     * A getter, so each use asks CoreProvider instead of holding on to a core object.
     */
    protected val core: Core get() = CoreProvider.provideCore(context)

    @Before
    fun signIn() {
        // Runs before signInAs touches the user store, so that store opens this test's file.
        freshUserStore()
        signInAs(ANNA, ANNA_PASSWORD)
    }

    /** Starts from empty stores and signs in with the password, or with the code sent when there is none. */
    protected fun signInAs(login: String, password: String? = null): Unit = runBlocking {
        // Each setting is written before the app starts, so the app's first read already sees it.
        SettingsDataStoreImpl(context).setIsBetaWarningAccept(true)
        // The app's own calling view by default; DialerTest switches on the system view in the one
        // test that needs it.
        SettingsDataStoreImpl(context).setIsNativeCallingView(false)
        // With no stored choice the app picks its language from the build; the tests read English.
        SettingsDataStoreImpl(context).setSelectedLanguage("English")
        // User data, SIP data, stored cookies and the web view's cookies are all cleared of any
        // earlier test's session.
        UserDataStoreImpl(context).removeUserData()
        SipDataStoreImpl(context, EncryptionUtil()).removeSipData()
        authDataStore.clearCookies()
        CookieManager.getInstance().removeAllCookies(null)
        // Granted up front so no permission dialog interrupts the tests; DialerTest denies some of
        // them again to test the asking.
        shadowOf(context as Application).grantPermissions(
            Manifest.permission.USE_FULL_SCREEN_INTENT,
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.CALL_PHONE,
        )
        // The overlay right is granted here; missingOverlayPermissionIsAskedFor overrides it
        // afterwards.
        ShadowSettings.setCanDrawOverlays(true)
        val auth = authRepository()
        // The server's answer to the login chooses the confirmation: OTP uses the code the server
        // last generated for that login, and any other method uses the password.
        val method = auth.authorization(login).getOrThrow().authMethod
        if (method == AuthMethods.OTP) auth.confirm(app.server.lastCode(login), AuthMethods.OTP).getOrThrow()
        else auth.confirm(password!!, AuthMethods.PSW).getOrThrow()
        // The block's last expression must be Unit, so runBlocking's result matches the declared
        // return type.
        Unit
    }

    /**
     * Robolectric gives each test a new data folder, while the user store's process-wide instance
     * keeps the file of the test that opened it first; a new instance opens this test's file.
     */
    private fun freshUserStore() {
        // The store's file-level delegate is a static field of the Kotlin file class, named after
        // the property with the delegate suffix.
        val holder = Class.forName("com.norravan.softphone.data.local.dataStore.userDataStore.UserDataStoreImplKt")
        val delegate = holder.getDeclaredField("datastore\$delegate").apply { isAccessible = true }.get(null)
        // Setting INSTANCE to null drops the cached store, so the next access creates one against
        // the current data folder.
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
    }

    /** The running MainActivity, once launched. */
    protected var activity: ActivityController<MainActivity>? = null

    @After
    fun closeApp() {
        // An activity that is already destroyed, as after the log-out tests' own destroy, is
        // skipped.
        activity?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        // The core's accounts are cleared, since the core outlives each test.
        core.clearAccounts()
    }

    /**
     * Builds the repository from the app's API module and cookie interceptors, so cookies received
     * at sign-in land in authDataStore, where the app and call read them.
     */
    protected fun authRepository() = ApiModule().let { api ->
        AuthRepository(
            api.provideBaseApiClient(AddCookiesInterceptor(authDataStore), ReceivedCookiesInterceptor(authDataStore)),
            api.provideMobileApiClient(AddCookiesInterceptor(authDataStore)),
        )
    }

    /**
     * Formats a resource string with its arguments, as the app does.
     */
    protected fun text(id: Int, vararg args: Any): String = context.getString(id, *args)

    /** The first web view in the view tree under view, if any. */
    protected fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Searches the merged tree; by default the whole text of a node must equal the given text.
     */
    protected fun shows(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()

    protected fun shows(id: Int) = shows(text(id))

    protected fun waitFor(timeoutMs: Long = 40_000, condition: () -> Boolean) {
        // The deadline is in nanoseconds: the default 40 000 ms is 4e10 ns.
        val end = System.nanoTime() + timeoutMs * 1_000_000
        // The condition is checked before each step, so a condition that already holds returns
        // without moving time.
        while (!condition()) {
            // On timeout the error lists the screen's texts, to show where the app stopped.
            check(System.nanoTime() < end) { "Condition not met in $timeoutMs ms; the screen shows ${screenTexts()}" }
            step()
        }
    }

    protected fun waitFor(id: Int) = waitFor { shows(id) }

    protected fun waitFor(text: String) = waitFor { shows(text) }

    /** The texts of every window's Compose tree (dialogs included), in drawing order. */
    protected fun screenTexts(): List<String> = compose.screenTexts()

    /** Lets the app run for the given time on the main looper's and the frame clock. */
    protected fun settle(millis: Long) {
        // Whole steps only: 250 ms gives 2 steps, or 200 ms, and anything below 100 ms does
        // nothing.
        repeat((millis / 100).toInt()) { step() }
    }

    /** 100 ms of the app's time: the main looper, the frames, and a little real time for the other threads. */
    private fun step() {
        // A short real sleep lets the background threads, such as network and SIP work, progress
        // between looper runs.
        Thread.sleep(20)
        // Runs the main-looper tasks that fall due within the next 100 ms of Robolectric's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // State written outside a composition (a LiveData observer's) reaches the screen once the
        // global snapshot is applied; Compose's own applier of the process can be bound to an
        // earlier test's main thread, so the test applies it, as the test rule's idling does.
        Snapshot.sendApplyNotifications()
        // Moves the frame clock by the same 100 ms, since autoAdvance is off after launch.
        compose.mainClock.advanceTimeBy(100)
    }

    protected fun tap(text: String) {
        // Takes the first clickable node whose text equals the given text; with none, the index
        // fails the test.
        compose.onAllNodes(hasText(text) and hasClickAction())[0].performClick()
    }

    protected fun tap(id: Int) = tap(text(id))

    /** Toggles a switch or check box through its click action, wherever the layout put it. */
    protected fun toggle(node: SemanticsNodeInteraction) {
        node.performSemanticsAction(SemanticsActions.OnClick)
    }

    /**
     * Launches MainActivity (with the given intent, if any) and waits for the bottom navigation of
     * a signed-in user. MainActivity drops its intent in onStart, which ActivityScenario cannot
     * follow, so the activity is driven by Robolectric's controller; the app's loaders spin
     * forever, so the test moves the frame clock itself.
     */
    protected fun launch(intent: Intent? = null): MainActivity {
        // Must be off before the activity starts, so even the first frames follow step.
        compose.mainClock.autoAdvance = false
        // setup() runs the activity through create, start, post-create, resume and visible in
        // order.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller
        // The More label in the bottom navigation is the sign of the signed-in screen.
        waitFor(R.string.bottom_nav_bar_more)
        return controller.get()
    }

    /** Launches the app and opens the More tab. */
    protected fun launchMore(): MainActivity {
        val main = launch()
        showMore()
        return main
    }

    /** Opens the More tab of the running app, and waits for its items to keep still. */
    protected fun showMore() {
        tap(R.string.bottom_nav_bar_more)
        // The Management tab row's title means the More screen has been composed.
        waitFor(R.string.more_screen_tab_row_management)
        // The user's card and the items it unlocks come with the user; a tap before would land on
        // an item that moves. (The card shows the placeholder for both the name and the
        // organisation until then.)
        waitFor { compose.onAllNodesWithText(text(R.string.more_screen_default_short_name)).fetchSemanticsNodes().size < 2 }
        // The verification may follow the name, and with it the items: wait until they keep still for a second.
        var last = screenTexts()
        var still = 0
        // Ten unchanged samples in a row, one per 100 ms step, make about a second of stillness;
        // any change resets the count.
        waitFor { screenTexts().let { now -> if (now == last) still++ else still = 0; last = now }; still >= 10 }
    }

    /** Opens the item with the given title on the Management page of the More tab. */
    protected fun openItem(title: Int): MainActivity {
        val main = launchMore()
        waitFor(title)
        tap(title)
        // 800 ms gives eight steps for the opened screen to arrive.
        settle(800)
        return main
    }

    /** The stand-in's answer to a request made in the signed-in session (with a JSON body or none). */
    protected fun call(method: String, path: String, json: String? = null): String {
        // Only the interceptor that adds cookies is attached, so requests run in the signed-in
        // session and the answers' cookies are not saved back.
        val client = OkHttpClient.Builder().addInterceptor(AddCookiesInterceptor(authDataStore)).build()
        // GET and DELETE go without a body; other methods send an empty JSON object when none is
        // given, because OkHttp requires a body for methods such as POST.
        val body = (json ?: if (method == "GET" || method == "DELETE") null else "{}")
            ?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(app.server.baseUrl() + path).method(method, body).build()
        // use closes the response; the body is read whole as a string, whatever the status code.
        return client.newCall(request).execute().use { it.body!!.string() }
    }

    /**
     * Seed logins: ANNA confirms with the password, while BORIS is confirmed with the code, the
     * method signInAs picks from the server's answer.
     */
    companion object {
        const val ANNA = "anna.petrova@example.org"
        const val ANNA_PASSWORD = "Anna-2024"
        const val BORIS = "79031112233"
    }
}
