/*
 * Renders the in-call screen for a linphone Call and passes each user action to callbacks supplied
 * by the caller. When it first enters composition, IncomingCallScreen starts the foreground call
 * service and hides the system bars. It then polls the call's duration once a second for the timer
 * and keeps local flags for the keypad, mute, pause and the chosen audio device. The audio device
 * is chosen in a modal sheet that calls toggleAudioDevice. The keypad sits in a hidden scaffold
 * sheet built by NumberKeyboard, whose keys send each character through onTonePressed, and both
 * end-call buttons go through endCall.
 */
package com.norravan.softphone.presentation.screens.callScreens

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults as M2ButtonDefaults
import androidx.compose.material.Button as M2Button
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import coil.compose.AsyncImage
import com.norravan.softphone.R
import com.norravan.softphone.core.Utils
import com.norravan.softphone.core.atoms.buttonMcn.WhiteCircleButton
import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.infrastructure.OwnCallService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.linphone.core.AudioDevice
import org.linphone.core.Call

/**
 * Shows the caller name, number, timer and avatar above a row of four controls and an end-call
 * button. The mute, pause and keypad flags are UI state only: each flips when its button is tapped
 * and is never read back from call, so it shows the taps made on this screen rather than the
 * call's real state. Of call, only duration is read, and it is polled, not observed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IncomingCallScreen(
    fromContact: String,
    thumbnailPath: String?,
    phoneNumber: String,
    onMute: () -> Unit,
    onTonePressed: (String) -> Unit,
    onPause : () ->Unit,
    endCall: () -> Unit,
    toggleAudioDevice: (AudioDevice.Type) -> Unit,
    currentAudioDevice: AudioDevice.Type,
    isDarkTheme: Boolean,
    call : Call
) {

    val context = LocalContext.current
    // The key is a constant, so this runs once when the screen enters composition and again only
    // if the screen leaves and comes back. The extra tells OwnCallService that a call is in
    // progress. Because the service is started with startForegroundService, Android requires it to
    // call startForeground shortly after it starts.
    LaunchedEffect(null) {
        val serviceIntent = Intent(context, OwnCallService::class.java).apply {
            putExtra("CALL_IN_PROGRESS", true)
        }
        context.startForegroundService(serviceIntent)
    }

    val view = LocalView.current
    // Hide the system bars while the call screen is shown
    LaunchedEffect(null) {
        // Precondition: the screen must be hosted directly in a ComponentActivity, because the
        // view's context is cast to one to reach its window.
        val window = (view.context as ComponentActivity).window
        val insetsController = WindowCompat.getInsetsController(window, view)
        // A light bar appearance means dark icons, so it is set to the opposite of isDarkTheme to
        // keep the icons readable when the bars are swiped into view. isDarkTheme is read only on
        // this first run, so a later theme change does not reapply it.
        insetsController.isAppearanceLightStatusBars = !isDarkTheme
        insetsController.isAppearanceLightNavigationBars = !isDarkTheme
        // With transient-by-swipe behavior, an edge swipe shows the hidden bars for a moment and
        // they hide again on their own, so the call screen stays full screen.
        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(
            WindowInsetsCompat.Type.statusBars() or
                    WindowInsetsCompat.Type.navigationBars()
        )
    }

    // This is plain remember with no key, so it takes currentAudioDevice only on first
    // composition. After that it changes only through a selection made on this screen.
    var selectedAudioDevice by remember { mutableStateOf(currentAudioDevice) }
    // Saveable, so an open audio-device sheet stays open across configuration changes such as
    // rotation. The other flags use plain remember and reset to their defaults instead.
    var openBottomSheet by rememberSaveable { mutableStateOf(false) }
    var expanded by remember { mutableStateOf(false) }

    // Height of the status-bar inset. The modal audio sheet is shifted down by this amount so its
    // top starts below the status bar area.
    val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Labels for the audio-device menu, in display order: Bluetooth, speaker, telephone.
    val items = listOf(
        stringResource(R.string.device_bluetooth),
        stringResource(R.string.device_speaker),
        stringResource(R.string.device_telephone)
    )
    // Maps each localized label back to its linphone device type. The keys are translated strings,
    // so if two of these resources had identical text in some language, mapOf would keep only the
    // later pair.
    val deviceTypeMap = mapOf(
        stringResource(R.string.device_telephone) to AudioDevice.Type.Earpiece,
        stringResource(R.string.device_bluetooth) to AudioDevice.Type.Bluetooth,
        stringResource(R.string.device_speaker) to AudioDevice.Type.Speaker
    )

    // State of the modal audio-device sheet. Its hide() animation has to finish before
    // openBottomSheet is cleared.
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    // These three flags decide the look of the dialpad, mute and pause buttons. Plain remember
    // means they go back to false whenever the screen is recreated, even though the call keeps its
    // own state.
    var dialpadClicked by remember { mutableStateOf(false) }
    var muteClicked by remember { mutableStateOf(false) }
    var pauseClicked by remember { mutableStateOf(false) }

    // Shown only until the first pass of the timer effect below overwrites it.
    var callTimeState by remember { mutableStateOf("00:00") }

    // Refresh the call timer once a second
    LaunchedEffect(true) {
        while (true) {
            // call.duration is read again on every tick instead of being counted locally, so a
            // late tick does not make the timer drift. For example, 125 seconds gives minutes 2
            // and seconds 5, shown as 02:05. 6000 seconds shows as 100:00, because %02d pads short
            // numbers and never cuts long ones.
            val elapsedSeconds = call.duration
            val minutes = elapsedSeconds / 60
            val seconds = elapsedSeconds % 60
            callTimeState = String.format("%02d:%02d", minutes, seconds)
            // The loop stops only when the effect is cancelled, which happens when the screen
            // leaves composition. delay is the suspension point where that cancellation takes
            // effect.
            delay(1000)
        }
    }

    // Hidden has to stay a state of the keypad sheet: the keypad button, a background tap and back
    // all hide it.
    val scaffoldState = rememberBottomSheetScaffoldState(rememberStandardBottomSheetState(skipHiddenState = false))
    // Square corners for the keypad sheet.
    val shape = RoundedCornerShape(0.dp)

    // The modal sheet is composed only while this flag is true, and clearing the flag removes it
    // at once. That is why both close paths animate the sheet out before they clear the flag.
    if (openBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = { openBottomSheet = false },
            sheetState = sheetState,
            modifier = Modifier.offset(y = topPadding),
            containerColor = Theme.colors.primaryBackgroundColor,
            scrimColor = Theme.colors.backDropColor,
            windowInsets = WindowInsets(0),
        ) {
            // Both callbacks launch sheetState.hide() and clear openBottomSheet in
            // invokeOnCompletion, so the slide-out animation plays before the sheet is removed;
            // clearing the flag at once would drop the sheet with no animation. The completion
            // handler also runs if the hide coroutine is cancelled, so the flag cannot stay stuck
            // at true. onSelect first applies the device through toggleAudioDevice, then updates
            // the local label.
            SelectedAudioDevice(
                selectedValue = selectedAudioDevice,
                deviceTypeMap,
                onSelect = { deviceType ->
                    toggleAudioDevice(deviceType)
                    selectedAudioDevice = deviceType
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        openBottomSheet = false
                    }
                },
                onClose = {
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        openBottomSheet = false
                    }
                }
            )
        }
    }

    // The keypad sheet has zero peek height, no drag handle and swiping turned off, so the user
    // cannot drag it. Only the dialpad button, a tap on the background and the back key move it,
    // and it starts out hidden.
    BottomSheetScaffold(
        sheetContent = {
            NumberKeyboard(
                endCall,
                onTonePressed
            )
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = 0.dp,
        sheetShape = shape,
        sheetDragHandle = {},
        sheetSwipeEnabled = false
    ) { innerPadding ->
        BackHandler {
            // This handler is always enabled, so the back key is consumed on this screen even when
            // the keypad is already hidden; in that case the press does nothing.
            if (scaffoldState.bottomSheetState.isVisible) {
                coroutineScope.launch {
                    scaffoldState.bottomSheetState.hide()
                }
            }
        }
        var showMenu by remember { mutableStateOf(false) }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Theme.colors.primaryBackgroundColor)
                .pointerInput(Unit) {
                    // pointerInput keyed on Unit keeps one gesture coroutine for the life of the
                    // screen. It checks scaffoldState when each tap arrives, so a tap closes the
                    // keypad only if the sheet is visible at that moment.
                    detectTapGestures(
                        onTap = {
                            if (scaffoldState.bottomSheetState.isVisible) {
                                showMenu = false
                                coroutineScope.launch {
                                    scaffoldState.bottomSheetState.hide()
                                }
                            }
                        }
                    )
                }
        ) {
            // Scrolls vertically so the name, number, timer and the 300 dp avatar stay reachable
            // on short screens.
            Column(
                modifier = Modifier
                    .padding(top = 48.dp)
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = fromContact,
                    style = Theme.typography.medium24,
                    color = Theme.colors.primaryTextColor
                )

                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = phoneNumber,
                    style = Theme.typography.regular20,
                    color = Theme.colors.secondaryTextColor
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = callTimeState,
                    style = Theme.typography.regular14,
                    color = Theme.colors.secondaryTextColor
                )
                Spacer(modifier = Modifier.height(24.dp))

                Box(
                    modifier = Modifier
                        .width(300.dp)
                        .height(300.dp)
                        .background(Theme.colors.primaryBackgroundColor),
                    contentAlignment = Alignment.TopStart
                ) {
                    // With a path, Coil loads the thumbnail asynchronously and clips it to rounded
                    // corners. Without one, a bundled placeholder that matches the theme is drawn
                    // clipped to a circle.
                    if (thumbnailPath != null) {
                        AsyncImage(
                            model = thumbnailPath,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(70.dp))
                        )
                    } else {
                        Image(
                            painter = painterResource(
                                id =
                                if (
                                    isDarkTheme
                                ) R.drawable.person_contact_dark
                                else  R.drawable.person_contact
                            ),
                            contentDescription = "Profile picture",
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(CircleShape)
                        )
                    }
                }
            }
            Column(
                modifier = Modifier
                    .padding(top = 28.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier.padding(8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // expand() and hide() both suspend until their animation ends, and the
                        // flag flips only after that call returns. The flag records which way the
                        // next tap should move the sheet.
                        FloatingActionButton(
                            onClick = {
                                coroutineScope.launch {
                                    if (dialpadClicked) {
                                        scaffoldState.bottomSheetState.hide()
                                    } else {
                                        scaffoldState.bottomSheetState.expand()
                                    }
                                    dialpadClicked = !dialpadClicked
                                }
                            },
                            shape = CircleShape,
                            containerColor = Color.White,
                            elevation = FloatingActionButtonDefaults.elevation(
                                defaultElevation = 0.dp
                            ),
                        ) {
                            dialpadIcon()
                        }
                        Spacer(
                            modifier = Modifier
                                .height(11.dp)
                        )
                        Text(
                            text = stringResource(R.string.dialpad_call),
                            style = Theme.typography.regular14,
                            color = Theme.colors.secondaryTextColor
                        )
                    }
                    val audioIconColor = if (expanded) Color.White else Color(0xFF828282)
                    Column(
                        modifier = Modifier.padding(8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            // Opens the modal audio-device sheet. The icon inside and the label
                            // below both show selectedAudioDevice.
                            FloatingActionButton(
                                onClick = {
                                    openBottomSheet = true
                                },
                                shape = CircleShape,
                                containerColor = if (!expanded) Color.White else Color(0xFF828282),
                                elevation = FloatingActionButtonDefaults.elevation(
                                    defaultElevation = 0.dp
                                ),
                            ) {
                                audioDeviceIcon(
                                    audioIconColor,
                                    selectedAudioDevice
                                )
                            }
                            DropdownMenu(
                                expanded = expanded,
                                onDismissRequest = { expanded = false },
                                modifier = Modifier.wrapContentSize()
                            ) {
                                items.forEach { item ->
                                    DropdownMenuItem(
                                        text = { Text(text = item) },
                                        onClick = {
                                            val deviceType = deviceTypeMap[item]
                                            if (deviceType != null) {
                                                toggleAudioDevice(deviceType)
                                                selectedAudioDevice = deviceType
                                            }
                                            expanded = false
                                        }
                                    )
                                }
                            }
                        }
                        Spacer(
                            modifier = Modifier
                                .height(11.dp)
                        )

                        // Any device type other than the three mapped ones is labelled with the
                        // enum constant's own name.
                        Text(
                            text = when (selectedAudioDevice) {
                                AudioDevice.Type.Earpiece -> stringResource(R.string.device_telephone)
                                AudioDevice.Type.Speaker -> stringResource(R.string.device_speaker)
                                AudioDevice.Type.Bluetooth -> stringResource(R.string.device_bluetooth)
                                else -> selectedAudioDevice.toString()
                            },
                            style = Theme.typography.regular14,
                            color = Theme.colors.secondaryTextColor
                        )
                    }
                    // Mute and pause follow the same pattern. Off shows a white button with a grey
                    // icon, and on swaps to a grey button with a white icon. The flag flips after
                    // the callback is called, so it counts taps and does not reflect the call's
                    // actual mute state.
                    val muteIconColor = if (muteClicked) Color.White else Color(0xFF828282)
                    Column(
                        modifier = Modifier.padding(8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // This extra top spacer shifts the mute column down by 14 dp compared with
                        // its neighbours.
                        Spacer(modifier = Modifier.height(14.dp))
                        FloatingActionButton(
                            onClick = {
                                onMute()
                                muteClicked = !muteClicked
                            },
                            shape = CircleShape,
                            containerColor = if (!muteClicked) Color.White else Color(0xFF828282),
                            elevation = FloatingActionButtonDefaults.elevation(
                                defaultElevation = 0.dp
                            ),
                        ) {
                            muteIcon(muteIconColor)
                        }
                        Spacer(modifier = Modifier.height(11.dp))

                        Text(
                            text = stringResource(R.string.mute_mic),
                            style = Theme.typography.regular14,
                            textAlign = TextAlign.Center,
                            color = Theme.colors.secondaryTextColor
                        )
                    }
                    val pauseIconColor = if (pauseClicked) Color.White else Color(0xFF828282)
                    Column(
                        modifier = Modifier.padding(8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // onPause is called on every tap, in both states, so the same callback
                        // serves pausing and resuming. Only pauseClicked decides how the button
                        // looks.
                        FloatingActionButton(
                            onClick = {
                                onPause()
                                pauseClicked = !pauseClicked
                            },
                            shape = CircleShape,
                            containerColor = if (!pauseClicked)  Color.White else Color(0xFF828282),
                            elevation = FloatingActionButtonDefaults.elevation(
                                defaultElevation = 0.dp
                            ),
                        ) {
                            pauseIcon(pauseIconColor)
                        }
                        Spacer(modifier = Modifier.height(11.dp))

                        Text(
                            text = stringResource(R.string.incoming_call_dpad),
                            style = Theme.typography.regular14,
                            color = Theme.colors.secondaryTextColor
                        )
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ButtonSizes.PRIMARY.height),
                        contentAlignment = Alignment.Center
                    ) {
                        // In the dark theme the button is black with a red outline; in the light
                        // theme it is filled red. Both themes keep white content and a soft red
                        // shadow.
                        val colors = if (isDarkTheme) {
                            M2ButtonDefaults.buttonColors(
                                backgroundColor = Color.Black,
                                contentColor = Color.White
                            )
                        } else {
                            M2ButtonDefaults.buttonColors(
                                backgroundColor = Color(0xFFEB5757),
                                contentColor = Color.White
                            )
                        }
                        M2Button(
                            onClick = { endCall() },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(ButtonSizes.PRIMARY.height)
                                .shadow(
                                    elevation = 4.dp,
                                    ambientColor = Color(0x40EB5757),
                                    spotColor = Color(0x40EB5757)
                                )
                                .then(
                                    if (isDarkTheme) {
                                        // The border uses the same 50 dp radius as the clip, so
                                        // the outline follows the pill shape.
                                        Modifier
                                            .border(
                                                BorderStroke(2.dp, Color(0xFFEB5757)),
                                                RoundedCornerShape(50.dp)
                                            )
                                            .clip(RoundedCornerShape(50.dp))
                                    } else {
                                        Modifier.clip(RoundedCornerShape(50.dp))
                                    }
                                ),
                            colors = colors
                        ) {
                            endCallIcon()
                        }
                    }
                }
                // Fixed space below the end-call button at the bottom of the column.
                Spacer(modifier = Modifier.height(155.dp))
            }
        }
    }
}

/**
 * Static layout on the secondary background. It holds a row with a 24 dp box, a column placed 40
 * dp down that contains CheckCircleButton(0) and RedCircleButton, and a light 1 dp divider.
 */
@Composable
fun CallScreen0(){
    Box(modifier = Modifier.padding(top = 0.dp).background(Theme.colors.secondaryBackgroundColor)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clickable { }
            ) {
            }
        }
        Column(
            modifier = Modifier
                .padding(start = 0.dp, end = 0.dp, top = 40.dp, bottom = 0.dp)
                .fillMaxWidth()
                .height(88.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CheckCircleButton(0)
            RedCircleButton()
        }

     HorizontalDivider(thickness = 1.dp, color = Color(0xFFF5F5F5))
    }
}
/**
 * Builds the in-call keypad: a read-only display of what has been typed, a delete control, a grid
 * of keys in four rows of three, and a red button that calls endCall. Each key adds its character
 * to enteredNumbers and passes the same string to onTonePressed, so the caller receives characters
 * one at a time. The typed text stays inside this composable and is never returned.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NumberKeyboard(
    endCall: () -> Unit,
    onTonePressed: (String) -> Unit
) {
    // Holds every character typed on this keypad. Adding a character has no length limit; only the
    // display and the delete tap shorten what is held or shown.
    var enteredNumbers by remember { mutableStateOf("") }
    val playDtmfTone: (String) -> Unit = { }
    Column(
        modifier = Modifier
            .padding(bottom = 0.dp)
            .background(Theme.colors.secondaryBackgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        var isLongPressed by remember { mutableStateOf(false) }
        /*INPUT SECTION*/
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the first 14 characters go to Utils.formatPhoneNumber, so typing a 15th key
            // still sends its tone but leaves the display unchanged. The field is read-only and
            // its onValueChange ignores input, so the keys and the delete control are the only
            // ways to change it.
            TextField(
                value = Utils.formatPhoneNumber(enteredNumbers.take(14)),
                onValueChange = { },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 70.dp),
                readOnly = true,
                textStyle = Theme.typography.medium24.copy(textAlign = TextAlign.Center),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Theme.colors.primaryTextColor,
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.None
                ),
                interactionSource = remember { MutableInteractionSource() }
            )

            // Tap removes the last digit, long press clears the whole number
            Box(
                modifier = Modifier
                    .padding(end = 15.dp)
                    .size(24.dp)
                    .combinedClickable(onClick = {
                        if (enteredNumbers.isNotEmpty()) {
                            // The isNotEmpty check makes a tap on an empty entry do nothing.
                            // Otherwise dropLast removes the last character and take(20) keeps at
                            // most 20 characters. For example, a 25-character entry drops to 24
                            // and is then cut to 20, while "123" becomes "12".
                            enteredNumbers = enteredNumbers.dropLast(1).take(20)
                            isLongPressed = false
                        } },
                        onLongClick = {
                            enteredNumbers = ""
                            isLongPressed = true })
                ,
                contentAlignment = Alignment.TopStart
            )
            {
                Image(
                    painter = painterResource(id = R.drawable.delete_number),
                    contentDescription = "Borrar n\u00fameros",
                    modifier = Modifier
                        .align(Alignment.Center)
                    )
            }
        }

        /*DIVIDER SECTION*/
        HorizontalDivider(thickness = 1.dp, color = Color(0xFFD9D9D9))




        /*KEYBOARD SECTION*/
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .wrapContentSize(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            //ROWS 1 to 3 of BUTTONS
            for (row in 0..2) {
                // Each of the three rows holds three digit keys, built left to right.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    for (col in 1..3) {
                        // The digit is row*3+col. Row 0 gives 1, 2 and 3, and row 2 with col 3
                        // gives 9, so the three rows form the 1 to 9 block of a phone keypad.
                        val buttonText = (row * 3 + col).toString()

                        // Each key first adds its label to the local entry, then hands the same
                        // string to onTonePressed, so the display and the call receive the same
                        // sequence of characters.
                        WhiteCircleButton(
                            text = buttonText,
                            onClick = {
                                enteredNumbers = enteredNumbers + buttonText

                                playDtmfTone(buttonText)
                                onTonePressed(buttonText)
                            },
                        )
                    }
                }
            }


            //STAR '*', ZERO '0', POUND '#' BUTTONS
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The bottom row repeats the digit-key pattern for *, 0 and #, using literal
                // strings instead of computed digits.
                WhiteCircleButton(
                    text = "*",
                    onClick = {
                        enteredNumbers = enteredNumbers + "*"
                        playDtmfTone("*")
                        onTonePressed("*")
                    },
                )
                WhiteCircleButton(
                    text = "0",
                    onClick = {
                        enteredNumbers = enteredNumbers + "0"
                        playDtmfTone("0")
                        onTonePressed("0")
                    },
                )
                WhiteCircleButton(
                    text = "#",
                    onClick = {
                        enteredNumbers = enteredNumbers + "#"
                        playDtmfTone("#")
                        onTonePressed("#")
                    },
                )
            }
        }

        Box(modifier = Modifier.align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopStart
        )
        {

            // Red end-call button under the keypad, at least 142 by 48 dp. It calls the same
            // endCall callback as the main button on the call screen.
            Button(
                onClick = {endCall()},
                modifier = Modifier
                    .defaultMinSize(minWidth = 142.dp, minHeight = 48.dp)
                    .shadow(
                        elevation = 4.dp,
                        spotColor = Color(0x40EB5757),
                        ambientColor = Color(0x40EB5757)
                    )
                    .align(Alignment.Center),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFEB5757)),
            ) {
            }
        }

        // Bottom gap of 24 dp below the keypad's end-call button.
        Spacer(modifier = Modifier
            .height(24.dp)
            .background(color = Theme.colors.primaryBackgroundColor)
        )
    }
}
/**
 * Plain Material 3 button that shows text at 16 sp; the caller supplies the click action and an
 * optional modifier.
 */
@Composable
fun KeypadButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Button(
        onClick = onClick,
        modifier = modifier,
    ) {
        Text(
            text = text,

            fontSize = 16.sp
        )
    }
}
