/*
 * Launches MainActivity under Robolectric and then steps the main looper, Compose snapshot
 * notifications and the Compose clock by hand until the visible texts stop changing. Only after
 * that does it read the texts and draw the window. The Compose rule starts no activity of its own,
 * so the activity built in the test is the one it observes.
 */
package com.norravan.softphone.start

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ApplicationProvider
import com.norravan.softphone.AppTestRule
import com.norravan.softphone.MainActivity
import com.norravan.softphone.screenTexts
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Runs the app the way its host does, outside the test run (its name matches none of surefire's
 * default patterns): starts the backend stand-in, points the app at it, launches MainActivity
 * (with -Dstart.uri as the intent's data when given), lets it settle, prints the texts on the
 * screen and writes a PNG of it to -Dstart.png (default target/start.png).
 *
 *   mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.uri=...]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    /**
     * Order 0 makes this the outer rule, so it is set up before the Compose rule and torn down
     * after it.
     */
    @get:Rule(order = 0)
    val app = AppTestRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val uri = System.getProperty("start.uri").orEmpty()
        val intent = if (uri.isBlank()) {
            Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri), ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        }
        // MainActivity clears its intent in onStart, which ActivityScenario never sees through, so
        // Robolectric's controller drives it; its loaders spin forever, so the example moves the clocks.
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Settled: the same texts for a second, or twenty seconds gone.
        var texts = emptyList<String>()
        var stableSince = System.currentTimeMillis()
        val end = stableSince + 20_000
        // The loop ends once the texts have not changed for one wall-clock second, or after twenty
        // seconds. If the screen shows no text at all, the empty list matches from the start and
        // the loop stops after about a second.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 1_000) {
            // Each pass gives other threads 20 ms of real time and then runs 100 ms of main-looper
            // time. It also pushes snapshot writes to the composition and moves the Compose clock
            // 100 ms.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Snapshot.sendApplyNotifications()
            compose.mainClock.advanceTimeBy(100)
            val now = compose.screenTexts()
            if (now != texts) {
                texts = now
                stableSince = System.currentTimeMillis()
            }
        }
        texts.forEach { println("screen: $it") }

        val png = File(System.getProperty("start.png") ?: "target/start.png")
        // absoluteFile gives a bare file name the working directory as its parent, so parentFile
        // is not null and a missing folder gets created.
        png.absoluteFile.parentFile?.mkdirs()
        png.outputStream().use {
            activity.get().window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("screenshot: ${png.absolutePath}")
        activity.pause().stop().destroy()
    }
}
