/*
 * Renders one DID's unconditional call-forwarding setting as a collapsible card. The header shows
 * a status-coloured icon, the formatted number and a rotating arrow; the body shows a phone input,
 * an on/off switch, and Save and Remove buttons. The stored number is the first entry of the
 * uncond forward list, while typing fills a separate pending value plus an error flag reported by
 * the input. Save calls onUpdate when a number is already stored and onSave otherwise, Remove
 * calls onRemove, and the switch passes its new value to onToggle. The local edit state is keyed
 * on refreshing, so each change of that flag resets it.
 */
package com.norravan.softphone.presentation.screens.more.screens.redirection.views

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultTextInput
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton
import com.norravan.softphone.core_ui.views.clickables.DefaultSwitch
import com.norravan.softphone.data.network.vpbxApi.dto.CompositeDidData
import com.norravan.softphone.data.network.vpbxApi.dto.DidForwards
import com.norravan.softphone.data.network.vpbxApi.dto.DidTypes
import com.norravan.softphone.data.network.vpbxApi.dto.Forward
import com.norravan.softphone.data.network.vpbxApi.dto.RedirectInformation
import com.norravan.softphone.presentation.screens.more.screens.redirection.models.RedirectionStatuses

private const val TAG = "RedirectionCard"

/**
 * The caller owns all persistent state. Status decides the icon colours and the switch position,
 * the callbacks receive the pending text or the new switch value, and isDarkTheme only picks which
 * Save button style is drawn. The card changes nothing itself beyond its local edit state.
 */
@Composable
fun RedirectionCard(
    refreshing: Boolean,
    status: RedirectionStatuses,
    compositeDidsData: CompositeDidData,
    onSave: (String) -> Unit,
    onUpdate: (String) -> Unit,
    onRemove: () -> Unit,
    onToggle: (Boolean) -> Unit,
    isDarkTheme: Boolean
) {
    // Kept with rememberSaveable and not keyed on refreshing, so the open or closed state survives
    // configuration changes and refreshes alike.
    var isExpanded by rememberSaveable {
        mutableStateOf(false)
    }
    // Keyed on refreshing, so any flip of that flag, true to false or back, rebuilds this as
    // false.
    var error by remember(refreshing) {
        mutableStateOf(false)
    }
    // Holds the first uncond number, or null when that list is empty; for the mock,
    // listOf("4444444444") gives "4444444444". It is recomputed only when refreshing changes, so
    // new compositeDidsData alone does not replace it.
    var relatedPhoneNumber by remember(refreshing) {
        mutableStateOf(compositeDidsData.redirectInformation.didForwards.uncond.numbers.firstOrNull())
    }
    // The pending edit stays null until the input reports text, and it is also reset by a header
    // tap or a change of refreshing.
    var nextRelatedPhoneNumber: String? by remember(refreshing) {
        mutableStateOf(null)
    }
    // The text and its validation flag are stored in one step, so the Save check always pairs the
    // latest text with its own flag.
    val textChange: (String, Boolean) -> Unit = { text, isError ->
        nextRelatedPhoneNumber = text
        error = isError
    }
    // Points the arrow at 90 degrees when open and -90 when closed. A tap during the 300 ms turn
    // retargets it from its current angle.
    val arrowAnimationAngle by animateFloatAsState(
        targetValue = if (isExpanded) 90f else -90f,
        animationSpec = tween(
            durationMillis = 300,
            easing = LinearEasing
        ),
        label = "animated arrow"
    )
    // Uses the same 300 ms linear timing as the arrow, so the height change and the rotation
    // finish together.
    val animateContentSpec: FiniteAnimationSpec<IntSize> = tween(
        durationMillis = 300,
        easing = LinearEasing
    )
    // animateContentSize on the card animates its height as the body enters or leaves composition.
    val expandableCardModifier = Modifier
        .fillMaxWidth()
        .animateContentSize(animationSpec = animateContentSpec)
    val cardColors = CardDefaults.cardColors(
        containerColor = Theme.colors.cardBackgroundColor
    )

    Card(
        modifier = expandableCardModifier,
        shape = RoundedCornerShape(8.dp),
        colors = cardColors,
    ) {
        Column {
            // The clip comes before clickable so the ripple stays inside the rounded shape. The
            // padding comes after it, so the padded area is tappable too.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(Defaults.primaryShape))
                    .clickable {
                        isExpanded = !isExpanded
                        // Because this is cleared on opening as well as on closing, Save stays
                        // disabled until the input reports new text.
                        nextRelatedPhoneNumber = null
                        error = false
                    }
                    .padding(
                        vertical = 12.dp,
                        horizontal = 16.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An empty uncond list forces the disabled colour whatever the status, so
                    // status ON with no numbers still shows disabled. Otherwise status picks the
                    // on or off colour. This reads compositeDidsData directly, not
                    // relatedPhoneNumber, so the header follows new data even before refreshing
                    // changes.
                    val backgroundColor = if (compositeDidsData.redirectInformation.didForwards.uncond.numbers.isEmpty()) {
                        Theme.colors.disabledBackgroundRedirectionColor
                    } else when (status) {
                        RedirectionStatuses.OFF -> {
                            Theme.colors.offBackgroundRedirectionColor
                        }

                        RedirectionStatuses.ON -> {
                            Theme.colors.onBackgroundRedirectionColor
                        }
                    }

                    // Follows the same three-way rule as the background, so the tile and its tint
                    // always agree.
                    val iconColor = if (compositeDidsData.redirectInformation.didForwards.uncond.numbers.isEmpty()) {
                        Theme.colors.disabledIconRedirectionColor
                    } else when (status) {
                        RedirectionStatuses.OFF -> {
                            Theme.colors.offIconRedirectionColor
                        }
                        RedirectionStatuses.ON -> {
                            Theme.colors.onIconRedirectionColor
                        }
                    }

                    // The 6 dp padding around the 20 dp icon makes the coloured tile 32 dp square.
                    Box(
                        modifier = Modifier.background(
                            color = backgroundColor,
                            shape = RoundedCornerShape(4.dp)
                        )
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.forwarding_icon),
                            contentDescription = "redirection icon",
                            modifier = Modifier
                                .padding(6.dp)
                                .size(20.dp),
                            tint = iconColor
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = compositeDidsData.didFormatted,
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.medium16
                    )
                }
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow),
                    contentDescription = "arrow icon",
                    modifier = Modifier
                        .size(20.dp)
                        .rotate(arrowAnimationAngle),
                    tint = Theme.colors.primaryIconColor
                )
            }
            // The body leaves composition when collapsed. Its text state lives above it and is
            // cleared on each header tap, so reopening shows the stored number again.
            if (isExpanded) {
                Column(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 20.dp
                    )
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The input shows the stored number, not the pending edit, and it reports
                        // every change through textChange with its validation flag. An empty
                        // stored list shows as an empty string.
                        DefaultTextInput(
                            maxWidth = 0.75f,
                            enabled = true,
                            value = relatedPhoneNumber ?: "",
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                            phoneNumberValidation = true,
                            label = stringResource(id = R.string.redirection_screen_input_label),
                            placeholderText = stringResource(id = R.string.phone_number_input_placeholder),
                            onValueChange = textChange,
                            refresh = refreshing,
                        )
                        Column {
                            // The 14.sp.value.dp term takes the raw 14 as dp, so the offset is a
                            // fixed 24 dp that does not follow the user's font scale.
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(10.dp + 14.sp.value.dp)
                            )
                            // Enabled only when a number is stored. Checked comes from status, not
                            // local state, so the switch moves only after the caller passes a new
                            // status in response to onToggle.
                            DefaultSwitch(
                                modifier = Modifier.align(Alignment.End),
                                enabled = !relatedPhoneNumber.isNullOrEmpty(),
                                checked = status == RedirectionStatuses.ON,
                                onCheckedChange = onToggle
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(0.75f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Save needs a non-empty pending value with no error. Example: with
                        // nothing stored, typing a number the input flags as valid enables Save,
                        // and a tap calls onSave with that text. With "4444444444" stored, the
                        // same tap calls onUpdate.
                        val saveUpdateEnabled =
                            !error && !nextRelatedPhoneNumber.isNullOrEmpty()
                        // Dark theme draws an outline button with the theme text colour, and light
                        // theme draws a filled button with white text. Both use the same enable
                        // rule and click branch.
                        if (isDarkTheme) {
                            DefaultOutlineButton(
                                modifier = Modifier.weight(1f),
                                buttonSize = ButtonSizes.SECONDARY,
                                enabled = saveUpdateEnabled,
                                onClick = {
                                    if (!relatedPhoneNumber.isNullOrEmpty()) {
                                        // The non-null assertion depends on the button being
                                        // enabled only while nextRelatedPhoneNumber is non-empty.
                                        onUpdate(nextRelatedPhoneNumber!!)
                                    } else {
                                        onSave(nextRelatedPhoneNumber!!)
                                    }
                                },
                                content = {
                                    Text(
                                        modifier = Modifier.padding(vertical = 2.dp),
                                        text = stringResource(id = R.string.save_button_text),
                                        fontSize = 14.sp,
                                        color = Theme.colors.primaryTextColor,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            )
                        } else {
                            DefaultButton(
                                modifier = Modifier.weight(1f),
                                buttonSize = ButtonSizes.SECONDARY,
                                enabled = saveUpdateEnabled,
                                onClick = {
                                    if (!relatedPhoneNumber.isNullOrEmpty()) {
                                        // The same choice as the dark branch: onUpdate when a
                                        // number is stored, onSave when none is.
                                        onUpdate(nextRelatedPhoneNumber!!)
                                    } else {
                                        onSave(nextRelatedPhoneNumber!!)
                                    }
                                },
                                content = {
                                    Text(
                                        modifier = Modifier.padding(vertical = 2.dp),
                                        text = stringResource(id = R.string.save_button_text),
                                        fontSize = 14.sp,
                                        color = Color.White,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            )
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        // Enabled only when a number is stored. It calls onRemove and clears no
                        // local state, so the field shows the removal only after refreshing
                        // changes.
                        DefaultOutlineButton(
                            modifier = Modifier.weight(1f),
                            buttonSize = ButtonSizes.SECONDARY,
                            enabled = !relatedPhoneNumber.isNullOrEmpty(),
                            onClick = onRemove,
                            content = {
                                Text(
                                    modifier = Modifier.padding(vertical = 2.dp),
                                    text = stringResource(id = R.string.remove_button_text),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Passes constructor arguments by position in declaration order. Uncond holds one number, so the
 * preview gets a stored value and the non-disabled header colours.
 */
private val GetCompositeDidsDataMock = CompositeDidData(
    "123456",
    12345,
    "1234567890",
    "+1 (123) 456-7890",
    2,
    true,
    DidTypes.Line,
    1,
    "United States",
    "New York",
    "john.doe",
    "Personal use",
    "USA",
    RedirectInformation(
        null,
        didForwards = DidForwards(
            busy = Forward(
                enabled = true,
                numbers = listOf("1111111111"),
                timeout = 30,
                calleridDiversion = true
            ),
            noanswer = Forward(
                enabled = true,
                numbers = listOf("2222222222"),
                timeout = 30,
                calleridDiversion = true
            ),
            unavail = Forward(
                enabled = true,
                numbers = emptyList(),
                timeout = 30,
                calleridDiversion = true
            ),
            uncond = Forward(
                enabled = true,
                numbers = listOf("4444444444"),
                timeout = 30,
                calleridDiversion = true
            ),
            cond = Forward(
                enabled = true,
                numbers = listOf("5555555555"),
                timeout = 30,
                calleridDiversion = true
            )
        )
    ),
    null,
    false,
    false,
    true,
    true,
    null,
    "vpbx_12345",
    "2022-01-01T00:00:00Z",
    null
)

/**
 * The card starts collapsed, so the first render shows only the header. Status OFF with a
 * non-empty uncond list selects the off colours.
 */
@Preview(showBackground = true)
@Composable
fun PreviewRedirectionCard() {
    RedirectionCard(
        refreshing = false,
        status = RedirectionStatuses.OFF,
        compositeDidsData = GetCompositeDidsDataMock,
        onSave = { },
        onUpdate = { },
        onRemove = { },
        onToggle = { },
        isDarkTheme = false
    )
}
