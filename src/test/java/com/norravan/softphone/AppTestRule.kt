/*
 * Test helpers shared by the Robolectric tests. First, a JUnit rule that starts the test server
 * and publishes its address through a system property, then clears the property and stops the
 * server after the test. Second, a wrapper that traps System.exit. Third, a reader of every text
 * on screen. The rule's before() must run ahead of anything that reads the server property, and
 * before() also installs, once per JVM, a global snapshot-write observer that posts Compose apply
 * notifications to the main looper.
 */
package com.norravan.softphone

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.isRoot
import com.norravan.softphone.di.SERVER_PROPERTY
import org.junit.rules.ExternalResource
import stubserver.BackendServer

/**
 * Starts the backend stand-in on a free port and points the app at it before the test (and so
 * before the app starts); stops it afterwards. Apply it before any rule that launches an activity.
 * A test that needs other data passes its own seed file.
 */
class AppTestRule(private val seed: java.nio.file.Path? = null) : ExternalResource() {
    /**
     * Set only in before(), so reading it before the rule has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var server: BackendServer
        private set

    override fun before() {
        // Port 0 lets the server take any free port; baseUrl() then carries the port actually
        // chosen.
        server = if (seed == null) BackendServer.start(0) else BackendServer.start(0, seed)
        System.setProperty(SERVER_PROPERTY, server.baseUrl())
        // Compose applies state written outside a composition through a dispatcher of the main
        // looper that is made once per JVM; a test's end can leave it waiting for a message the
        // next test's fresh looper never delivers, and then Compose never gets idle. The tests
        // apply such writes on the main looper themselves.
        Snapshot.sendApplyNotifications()
        // The flag lives in the companion because each test gets a new rule instance, and an
        // instance field would add one more observer per test.
        if (!applying) {
            applying = true
            // Each global write posts one apply to the main looper, so pending writes are applied
            // when the test idles that looper.
            Snapshot.registerGlobalWriteObserver { Handler(Looper.getMainLooper()).post { Snapshot.sendApplyNotifications() } }
        }
    }

    override fun after() {
        System.clearProperty(SERVER_PROPERTY)
        server.stop()
    }

    private companion object {
        @Volatile
        var applying = false
    }
}

/**
 * Runs block with System.exit turned into a CancellationException, so an app that ends its process
 * does not end the test JVM, and an exit asked for in a coroutine ends only that coroutine instead
 * of failing the test as an uncaught exception. Returns the exit status asked for during block, or null.
 */
fun exitStatusDuring(block: () -> Unit): Int? {
    var status: Int? = null
    val previous = System.getSecurityManager()
    // Both checkPermission overloads accept everything, so exit is the only operation this manager
    // intercepts.
    System.setSecurityManager(object : SecurityManager() {
        override fun checkPermission(perm: java.security.Permission) {}
        override fun checkPermission(perm: java.security.Permission, context: Any?) {}
        override fun checkExit(code: Int) {
            status = code
            // The status is recorded before throwing. For example, System.exit(3) inside block
            // sets status to 3, and the caught exception then makes the function return 3.
            throw java.util.concurrent.CancellationException("exit($code)")
        }
    })
    try {
        block()
    } catch (e: java.util.concurrent.CancellationException) {
        // A CancellationException with no exit recorded comes from block itself and is rethrown;
        // one raised by checkExit is swallowed.
        if (status == null) throw e
    } finally {
        // Runs even when block throws, so the previous manager is always put back.
        System.setSecurityManager(previous)
    }
    return status
}

/** The texts of every window's Compose tree (dialogs included), in drawing order. */
fun SemanticsNodeInteractionsProvider.screenTexts(): List<String> {
    val out = mutableListOf<String>()
    fun walk(node: SemanticsNode) {
        // Text holds a list of strings per node while EditableText holds one value, hence forEach
        // for the first and let for the second.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.children.forEach(::walk)
    }
    // isRoot matches the root of each window, so dialog trees are walked too. The unmerged tree
    // keeps each text on its own node, so the walk records it once rather than also on a merged
    // parent.
    onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
    return out
}
