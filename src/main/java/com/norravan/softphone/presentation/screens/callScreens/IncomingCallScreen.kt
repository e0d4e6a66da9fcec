package com.norravan.softphone.presentation.screens.callScreens

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberModalBottomSheetState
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import coil.compose.AsyncImage
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.infrastructure.OwnCallService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.linphone.core.AudioDevice
import org.linphone.core.Call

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
    getCurrentAudioDevice: AudioDevice.Type,
    isDarkTheme: Boolean,
    call : Call
) {

    val context = LocalContext.current
    // Keyed on null, so this runs once each time the screen enters composition and never again on
    // recomposition. It starts OwnCallService with the CALL_IN_PROGRESS flag set. The platform
    // requires a service started this way to call startForeground shortly afterwards, or it is
    // stopped.
    LaunchedEffect(null) {
        val serviceIntent = Intent(context, OwnCallService::class.java).apply {
            putExtra("CALL_IN_PROGRESS", true)
        }
        context.startForegroundService(serviceIntent)
    }

    val view = LocalView.current
    // Hide the system bars while the call screen is shown
    LaunchedEffect(null) {
        // This assumes the view's context is the activity itself. Any other context makes the cast
        // throw.
        val window = (view.context as ComponentActivity).window
        val insetsController = WindowCompat.getInsetsController(window, view)
        // Light appearance means dark bar icons, which is what a light theme needs for contrast.
        insetsController.isAppearanceLightStatusBars = !isDarkTheme
        insetsController.isAppearanceLightNavigationBars = !isDarkTheme
        // A swipe from the edge shows the bars briefly, and then they hide again by themselves.
        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(
            WindowInsetsCompat.Type.statusBars() or
                    WindowInsetsCompat.Type.navigationBars()
        )
    }

    // This is plain remember with no key, so it takes getCurrentAudioDevice only on first
    // composition. After that it changes only through a selection made on this screen.
    var selectedAudioDevice by remember { mutableStateOf(getCurrentAudioDevice) }
    // Only this flag survives a configuration change. The other flags here reset to false when the
    // activity is recreated.
    var openBottomSheet by rememberSaveable { mutableStateOf(false) }
    var expanded by remember { mutableStateOf(false) }

    val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // The order of this list sets the order of the dropdown entries.
    val items = listOf(
        stringResource(R.string.device_bluetooth),
        stringResource(R.string.device_speaker),
        stringResource(R.string.device_telephone)
    )
    // The map is keyed by the displayed labels. If two labels resolve to the same text, the later
    // entry overwrites the earlier one and one device type becomes unreachable.
    val deviceTypeMap = mapOf(
        stringResource(R.string.device_telephone) to AudioDevice.Type.Earpiece,
        stringResource(R.string.device_bluetooth) to AudioDevice.Type.Bluetooth,
        stringResource(R.string.device_speaker) to AudioDevice.Type.Speaker
    )

    val sheetState = rememberModalBottomSheetState()
    val bottomSheetState = sheetState
    val coroutineScope = rememberCoroutineScope()
    var dialpadClicked by remember { mutableStateOf(false) }
    var muteClicked by remember { mutableStateOf(false) }
    var pauseClicked by remember { mutableStateOf(false) }

    // The timer shows "00:00" until the first tick below replaces it.
    var callTimeState by remember { mutableStateOf("00:00") }

    // Refresh the call timer once a second
    LaunchedEffect(true) {
        // The loop runs until the composable leaves composition, which cancels this coroutine.
        // call.duration is read as whole seconds: 125 gives "02:05". Minutes are not wrapped at
        // 60, so 3725 gives "62:05".
        while (true) {
            val elapsedSeconds = call.duration
            val minutes = elapsedSeconds / 60
            val seconds = elapsedSeconds % 60
            callTimeState = String.format("%02d:%02d", minutes, seconds)
            // The call duration is sampled once a second, so the display can lag by up to one
            // second.
            delay(1000)
        }
    }

    val scaffoldState = rememberBottomSheetScaffoldState()
    val shape = RoundedCornerShape(0.dp)

    // The sheet's own insets are zeroed and it is shifted down by the status bar height instead.
    if (openBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = { openBottomSheet = false },
            sheetState = bottomSheetState,
            modifier = Modifier.offset(y = topPadding),
            containerColor = Theme.colors.primaryBackgroundColor,
            scrimColor = Theme.colors.backDropColor,
            windowInsets = WindowInsets(0),
        ) {
            SelectedAudioDevice(
                selectedValue = selectedAudioDevice,
                deviceTypeMap,
                onSelect = { deviceType ->
                    toggleAudioDevice(deviceType)
                    selectedAudioDevice = deviceType
                    coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                        openBottomSheet = false
                    }
                },
                onClose = {
                    coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                        openBottomSheet = false
                    }
                }
            )
        }
    }

    // Peek height 0 and disabled swiping mean the keypad sheet opens and closes only through code:
    // the dialpad button, a background tap, or back.
    BottomSheetScaffold(
        sheetContent = {
            NumberKeyboard2(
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
            // This handler is always enabled. A back press is therefore consumed even when the
            // keypad sheet is hidden, and in that case it does nothing, so back never leaves this
            // screen.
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
                    // A tap anywhere on the background closes the keypad sheet if it is open.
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
                    // When there is no thumbnail, a placeholder is shown instead, chosen by theme.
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
                        FloatingActionButton(
                            onClick = {
                                coroutineScope.launch {
                                    // dialpadClicked is flipped only after hide() or expand()
                                    // returns. If the animation is cancelled, the flag keeps its
                                    // old value.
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
                            // This button opens the modal device sheet above rather than the
                            // dropdown.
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
                                dialpadToggleIcon(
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
                                                // The device is switched first, and then the local
                                                // selection is updated so the icon and label follow
                                                // it.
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

                        // The label follows the local selection. Device types without a string
                        // resource fall back to the enum name.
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
                    val muteIconColor = if (muteClicked) Color.White else Color(0xFF828282)
                    Column(
                        modifier = Modifier.padding(8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(14.dp))
                        // muteClicked only mirrors taps on this button. It starts false each time
                        // the screen enters composition.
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
                        // pauseClicked flips on every tap, after onPause() has been called.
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
                // The weight takes all leftover height, pushing the end-call row toward the bottom
                // of the column.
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
                        // The dark theme uses a black fill with a red border added below. The
                        // light theme uses a red fill with no border.
                        val colors = if (isDarkTheme) {
                            ButtonDefaults.buttonColors(
                                backgroundColor = Color.Black,
                                contentColor = Color.White
                            )
                        } else {
                            ButtonDefaults.buttonColors(
                                backgroundColor = Color(0xFFEB5757),
                                contentColor = Color.White
                            )
                        }
                        Button(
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
                                        // The border is drawn before the clip, so the border shape
                                        // and the clip share the same 50dp corners.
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
                // This fixed gap keeps the end-call button clear of the bottom edge.
                Spacer(modifier = Modifier.height(155.dp))
            }
        }
    }
}
