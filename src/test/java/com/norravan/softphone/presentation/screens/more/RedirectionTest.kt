/*
 * These tests drive the forwarding screen for one line and then poll the server's smart-features
 * record, whose forwards.uncond object holds enabled, calleridDiversion and a targets list.
 * openLine taps the line's card open and waits for the target input, and typeTarget replaces that
 * input's text. The first test turns forwarding off and on, saves a new target, removes it and
 * adds another. After each step it waits for both the server and the screen before the next tap.
 * The second test seeds a second target and checks that a save the server refuses changes nothing
 * and shows the default error toast.
 */
package com.norravan.softphone.presentation.screens.more

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norravan.softphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Call forwarding of Anna's line 74951234567, which forwards unconditionally to her mobile
 * 79161234567.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class RedirectionTest : AccountTestBase() {

    private val features = "vpbx/api/protected/phone/composite-dids/cd-1001/smart-features"

    /** The line's unconditional forwarding as the server has it. */
    private fun uncond(): JsonObject = JsonParser.parseString(call("GET", features))
        .asJsonObject.getAsJsonObject("forwards").getAsJsonObject("uncond")

    /**
     * Maps each target object to its value string in server order, so a test can compare the whole
     * list in one assertion.
     */
    private fun targets() = uncond().getAsJsonArray("targets").map { it.asJsonObject.get("value").asString }

    private fun openLine() {
        openItem(R.string.more_screen_item_redirection)
        waitFor("+7 495 123-45-67")
        // Tapping the line's number opens its card, and tapping it again closes it.
        tap("+7 495 123-45-67")
        waitFor(R.string.redirection_screen_input_label)
    }

    private fun switch() = compose.onNode(isToggleable())
    /**
     * Matching both the text and a click action picks the button and skips any plain label with
     * the same text.
     */
    private fun button(id: Int) = compose.onNode(hasText(text(id)) and hasClickAction())

    private fun typeTarget(number: String) {
        val input = compose.onNode(hasSetTextAction())
        input.performClick()
        input.performTextClearance()
        input.performTextInput(number)
        settle(300)
    }

    @Test
    fun forwardingIsSwitchedAndItsTargetChangedRemovedAndAdded() {
        openLine()
        // A number typed and then left by closing the card is not saved when it opens again.
        typeTarget("79161230000")
        tap("+7 495 123-45-67")
        settle(500)
        tap("+7 495 123-45-67")
        waitFor(R.string.redirection_screen_input_label)
        // A disabled save button shows that nothing unsaved is pending after the card reopened.
        button(R.string.save_button_text).assertIsNotEnabled()

        switch().assertIsOn()
        button(R.string.remove_button_text).assertIsEnabled()

        toggle(switch())
        // Each toggle is confirmed on both sides, the server's enabled flag and the switch state.
        // The pause that follows lets the screen reload before the next toggle.
        waitFor { !uncond().get("enabled").asBoolean }
        waitFor { runCatching { switch().assertIsOff() }.isSuccess }
        settle(1000)
        toggle(switch())
        // Turning forwarding back on must set calleridDiversion on the server as well as enabled.
        waitFor { uncond().get("enabled").asBoolean && uncond().get("calleridDiversion").asBoolean }
        waitFor { runCatching { switch().assertIsOn() }.isSuccess }
        settle(1000)

        typeTarget("79161230000")
        button(R.string.save_button_text).performClick()
        // The save replaces the line's only target, so the list holds just the new number.
        waitFor { targets() == listOf("79161230000") }
        // The screen reloads the line before it takes the next tap.
        settle(1500)

        button(R.string.remove_button_text).performClick()
        waitFor { targets().isEmpty() }
        waitFor { runCatching { button(R.string.remove_button_text).assertIsNotEnabled() }.isSuccess }
        // With no target left, the remove button and the switch are both disabled.
        switch().assertIsNotEnabled()
        settle(1500)

        typeTarget("79031112233")
        button(R.string.save_button_text).performClick()
        waitFor { targets() == listOf("79031112233") }
        waitFor { runCatching { button(R.string.remove_button_text).assertIsEnabled() }.isSuccess }
    }

    @Test
    fun aTargetTheServerRefusesChangesNothingAndSaysSo() {
        // The line forwards to a second number as well; the app edits the first target only, and
        // the server refuses to make it a copy of the second.
        call("POST", "$features/forwards/uncond/targets", """{"target":"79031112233"}""")
        openLine()
        typeTarget("79031112233")
        button(R.string.save_button_text).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == text(R.string.default_error) }
        settle(1000)
        // Both targets keep their order, forwarding stays on, and the screen does not fall back to
        // its no-phones state.
        assertEquals(listOf("79161234567", "79031112233"), targets())
        assertTrue(uncond().get("enabled").asBoolean)
        assertFalse(shows(R.string.redirection_screen_no_phones_title))
    }
}
