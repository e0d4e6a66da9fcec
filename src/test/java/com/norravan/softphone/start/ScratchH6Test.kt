package com.norravan.softphone.start

import androidx.test.core.app.ActivityScenario
import com.norravan.softphone.AppTestRule
import com.norravan.softphone.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScratchH6Test {
    @get:Rule val app = AppTestRule()

    @Test fun boot() {
        val c = Robolectric.buildActivity(MainActivity::class.java)
        println("H6 created"); c.create(); println("H6 after create " + c.get().lifecycle.currentState)
        c.start(); println("H6 after start " + c.get().lifecycle.currentState)
        c.postCreate(null); c.resume(); println("H6 after resume " + c.get().lifecycle.currentState)
        c.visible(); println("H6 visible")
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        println("H6 state " + c.get().lifecycle.currentState)
    }
}
