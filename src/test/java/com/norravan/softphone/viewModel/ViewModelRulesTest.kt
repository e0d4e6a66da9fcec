/*
 * Signs a user in and stores a setting before MainActivity is built. Each test takes a ViewModel
 * from the activity's ViewModelProvider, sends it the events its screen would, and waits with
 * until for the state to change. Because until pumps the main looper, work the ViewModels queue
 * there only runs while a test waits in it. The activity is torn down after every test.
 */
package com.norravan.softphone.viewModel

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.my.tracker.MyTracker
import com.norravan.softphone.AppTestRule
import com.norravan.softphone.MainActivity
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.data.DataGraph
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStoreImpl
import com.norravan.softphone.presentation.screens.home.softphone.SoftphoneViewModel
import com.norravan.softphone.presentation.screens.home.softphone.SoftphoneViewModelEvent
import com.norravan.softphone.presentation.screens.more.screens.support.SupportEvents
import com.norravan.softphone.presentation.screens.more.screens.support.SupportViewModel
import com.norravan.softphone.presentation.views.showcase.ShowcaseViewModel
import com.norravan.softphone.presentation.views.showcase.models.ShowcaseEvent
import com.norravan.softphone.viewModel.user.UserViewModel
import com.norravan.softphone.viewModel.user.UserViewModelEvents
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * ViewModels made by Hilt's factory of a signed-in MainActivity, each driven by the events its
 * screen sends against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelRulesTest {
    @get:Rule
    val app = AppTestRule()
    private lateinit var activity: ActivityController<MainActivity>

    @Before
    fun setUp() {
        val graph = DataGraph(app.server)
        // This is stored before buildActivity, so the value is already set when setup() creates
        // the activity.
        runBlocking { SettingsDataStoreImpl(graph.context).setIsBetaWarningAccept(true) }
        graph.signIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        activity.pause().stop().destroy()
    }

    /**
     * Asking for the same class twice in one test gives the same instance, which the activity
     * holds.
     */
    private inline fun <reified VM : ViewModel> viewModel(): VM = ViewModelProvider(activity.get())[VM::class.java]

    /** Runs the main thread, where the ViewModels' coroutines resume, until condition holds. */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // The condition is checked before the deadline, so one that is already true returns at
        // once without idling. On timeout, check throws IllegalStateException.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
            // idle() runs only the main-looper tasks that are already due. The sleep gives other
            // threads real time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun supportLoadsIssuesOnInitAndANewIssueAsksToGoBackAndRefresh() {
        val support = viewModel<SupportViewModel>()
        // Reads the current value on every call; the !! fails if no state has been set yet.
        val state = { support.state.value!! }
        support.obtainEvent(SupportEvents.Init)
        until { state().isInit }
        // The count is taken after Init, so the last check can expect exactly one more issue once
        // Refresh reloads the list.
        val issues = state().issues.size

        support.obtainEvent(SupportEvents.AddNewIssue("Silent calls", "Incoming calls do not ring"))
        until { state().isNeedGoBack }
        assertTrue(state().isNeedRefresh)

        support.obtainEvent(SupportEvents.Refresh)
        until { !state().isNeedRefresh }
        assertFalse(state().isNeedGoBack)
        assertEquals(issues + 1, state().issues.size)
    }

    @Test
    fun softphoneSetSipIdSwitchesTheAccountAndKeepsItWhenTheServerRefuses() {
        val softphone = viewModel<SoftphoneViewModel>()
        val state = { softphone.state.value!! }
        softphone.obtainEvent(SoftphoneViewModelEvent.SetSipId("100002"))
        // Waiting for loading to end as well keeps the next SetSipId from arriving while this
        // switch is still in progress.
        until { state().currentAccount == "100002" && !state().isLoading }

        // 100009 belongs to a closed contract.
        softphone.obtainEvent(SoftphoneViewModelEvent.SetSipId("100009"))
        until { state().toastNotificationTypes == ToastNotificationTypes.SERVER_ERROR }
        // The refused switch leaves the previously selected account in place.
        assertEquals("100002", state().currentAccount)
    }

    @Test
    fun showcaseIsInitOnceItsTariffsAreLoaded() {
        val showcase = viewModel<ShowcaseViewModel>()
        showcase.obtainEvent(ShowcaseEvent.Init)
        until { showcase.viewState.value!!.isInit }
        assertTrue(showcase.viewState.value!!.tariffs.isNotEmpty())
    }

    @Test
    fun theLoadedUserIsTheAnalyticsUser() {
        // The id is cleared first, so the final equality can only hold if loading the user set it,
        // and not an earlier test.
        MyTracker.getTrackerParams().setCustomUserId(null)
        val user = viewModel<UserViewModel>()
        user.obtainEvent(UserViewModelEvents.InitLoadUserData)
        until { user.state.value!!.user != null }
        assertEquals(user.state.value!!.user!!.id, MyTracker.getTrackerParams().customUserId)
    }
}
