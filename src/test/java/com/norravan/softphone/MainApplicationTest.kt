/*
 * Starts the real application under Robolectric and checks three things. Injected components are
 * per-component singletons, the analytics SDK key is set, and exactly one SIP core is started and
 * held by the application's manager. Because the manager is assigned from a main-thread coroutine,
 * the test pumps the main looper for up to ten seconds before checking.
 */
package com.norravan.softphone

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.my.tracker.MyTracker
import com.norravan.softphone.data.services.sip.CoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @get:Rule
    val appRule = AppTestRule()

    @Test
    fun bootsOnTheComponentsSingletonsWithAnalyticsAndOneStartedSipCore() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // onCreate brings up the SIP core from a coroutine on the main thread, once the locale is read.
        val end = System.currentTimeMillis() + 10_000
        // Reading sipCoreManager throws until it is assigned, and runCatching turns that into the
        // loop's test. If time runs out, the reads below fail instead.
        while (runCatching { MainApplication.sipCoreManager }.isFailure && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // A second instance injected from the same component must receive the very same objects,
        // which shows they are scoped to the component.
        val again = MainApplication()
        (app.generatedComponent() as MainApplication_GeneratedInjector).injectMainApplication(again)
        assertSame(app.settingsDataStore, again.settingsDataStore)
        assertSame(app.analyticsManager, again.analyticsManager)
        assertSame(app.contactManager, again.contactManager)
        assertSame(app.contactRepository, again.contactRepository)
        assertSame(app.localizationManager, again.localizationManager)

        assertEquals("YOUR_MYTRACKER_SDK_KEY", MyTracker.getSdkKey())
        // provideCore must return the core the manager already holds rather than build another.
        val core = CoreProvider.provideCore(app)
        assertSame(core, MainApplication.sipCoreManager.core)
        assertTrue(core.isSessionExpiresEnabled)
    }
}
