/*
 * Builds the assistant settings screen, wiring AssistantViewModel state to a stateless UI tree.
 * Assistent observes the view model and the shared user view model, sends the user's phone to the
 * view model as an event, and passes state plus view model callbacks down to VoiceAssistantScreen.
 * From there, data only flows down as parameters and user actions only flow up through lambdas.
 * The enable switch reveals the mode radios in AssistantSettings, and choosing the mode that sets
 * onlyContactOrNotDisturb to true reveals BlacklistSettings. AssistantVoiceSettings and
 * VoiceSelectionRow form a separate voice, name and message panel that keeps its voice choice in
 * local state.
 */
package com.norravan.softphone.presentation.screens.more.screens.assistent

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.DefaultTextArea
import com.norravan.softphone.core_ui.views.DefaultTextInput
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton
import com.norravan.softphone.core_ui.views.clickables.DefaultRadioButton
import com.norravan.softphone.core_ui.views.clickables.DefaultSwitch
import com.norravan.softphone.presentation.screens.more.screens.assistent.models.AssistantData
import com.norravan.softphone.presentation.screens.more.screens.assistent.models.AssistantViewState
import com.norravan.softphone.presentation.screens.more.screens.assistent.models.AssistentEvent
import com.norravan.softphone.viewModel.user.UserViewModel

private const val MAX_LENGTH_TEXT = 255

@Composable
fun Assistent(headerTitle: String?, navController: NavController, sharedViewModel: UserViewModel) {
    // hiltViewModel scopes the view model to the current navigation back stack entry, so it
    // survives recomposition and is recreated only when the screen's entry changes.
    val viewModel: AssistantViewModel = hiltViewModel()
    // The default AssistantViewState() is shown until the LiveData emits, so the first frame
    // renders with whatever empty lists and phone that constructor supplies.
    val viewState by viewModel.viewState.observeAsState(AssistantViewState())
    // No initial value is given, so userState is null until the shared view model emits; every
    // read below uses safe calls for that reason.
    val userState by sharedViewModel.state.observeAsState()

    // The assistant's settings are kept per number; the user's own phone is the one shown.
    LaunchedEffect(userState?.user?.phone) {
        // Runs on first composition and again each time the phone key changes; while the user is
        // still null the fallback is sent instead.
        viewModel.obtainEvent(AssistentEvent.SetAssistentEvent(userState?.user?.phone ?: ""))
    }

    DefaultScreen(
        header = {
            DefaultHeader(
                title = headerTitle,
                showBackButton = true,
                goBack = navController::popBackStack,
                isDarkTheme = viewModel.isDarkTheme
            )
        }
    ) {
        // Every callback is a view model method reference, so VoiceAssistantScreen and its
        // children hold no view model themselves.
        VoiceAssistantScreen(
            mainPhone = viewState.mainPhone,
            onRemoveNumber = viewModel::removeNumberFromBlacklist,
            onAddNumber = viewModel::addNumberToBlacklist,
            blacklist = viewState.blacklist,
            assistantData = viewState.assistantData,
            onUpdateAssistantMode = viewModel::updateAssistantMode,
            isAssistantEnabled = viewState.assistantData.any { it.phoneNumber == viewState.mainPhone && it.isAssistantEnabled },
            onToggleAssistant = viewModel::toggleAssistantEnabled
        )
    }
}

@Composable
fun VoiceAssistantScreen(
    mainPhone: String,
    onRemoveNumber: (String) -> Unit,
    onAddNumber: (String) -> Unit,
    blacklist: List<String>,
    assistantData: List<AssistantData>,
    onUpdateAssistantMode: (Boolean) -> Unit,
    isAssistantEnabled: Boolean,
    onToggleAssistant: (Boolean) -> Unit
) {
    // Holds the last seen enabled value so the effect below can tell a real change from the first
    // composition.
    var wasAssistantEnabled by remember { mutableStateOf(isAssistantEnabled) }
    // Starts false so the settings block appears or stays hidden without animation when the screen
    // opens; once set to true nothing resets it while this composable stays in composition.
    var shouldAnimate by remember { mutableStateOf(false) }

    // Recomputed on every recomposition, so the label follows isAssistantEnabled as soon as the
    // view model state changes.
    val s = stringResource(if (isAssistantEnabled) R.string.assistant_enabled else R.string.assistant_disabled)

    // Keyed on isAssistantEnabled, so it reruns only when that value changes; a change coming from
    // the view model rather than the switch still turns animation on.
    LaunchedEffect(isAssistantEnabled) {
        if (isAssistantEnabled != wasAssistantEnabled) {
            shouldAnimate = true
            wasAssistantEnabled = isAssistantEnabled
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .imePadding()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The switch only reports the requested value; checked stays bound to
            // isAssistantEnabled, so the toggle shows on screen only after the view model state
            // changes.
            DefaultSwitch(
                checked = isAssistantEnabled,
                onCheckedChange = {
                    onToggleAssistant(it)
                    shouldAnimate = true
                }
            )
            Spacer(modifier = Modifier.padding(end = 8.dp))
            Text(
                text = s,
                modifier = Modifier.weight(1f),
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.regular16,
            )
        }

        // The transitions are chosen at each recomposition, so the state of shouldAnimate at the
        // moment visible flips decides between animated and instant.
        AnimatedVisibility(
            visible = isAssistantEnabled,
            enter = if (shouldAnimate) fadeIn() + expandVertically() else EnterTransition.None,
            exit = if (shouldAnimate) fadeOut() + shrinkVertically() else ExitTransition.None
        ) {
            AssistantSettings(
                onRemoveNumber = onRemoveNumber,
                mainPhone = mainPhone,
                onAddNumber = onAddNumber,
                blacklist = blacklist,
                assistantData = assistantData,
                onUpdateAssistantMode = onUpdateAssistantMode
            )
        }
    }
}

@Composable
fun AssistantSettings(
    onRemoveNumber: (String) -> Unit,
    mainPhone: String,
    onAddNumber: (String) -> Unit,
    blacklist: List<String>,
    assistantData: List<AssistantData>,
    onUpdateAssistantMode: (Boolean) -> Unit,
) {
    // The entry is matched to the main phone by exact string equality. With no match,
    // mainPhoneEntry is null and every mode check below reads as "not selected".
    val mainPhoneEntry = assistantData.firstOrNull { it.phoneNumber == mainPhone }
    // Null-safe comparison: a missing entry or a false flag both give false, which keeps the
    // blacklist block hidden.
    val isOnlyContact = mainPhoneEntry?.onlyContactOrNotDisturb == true
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Text(
            stringResource(R.string.select_assistant_mode),
            color = Theme.colors.primaryTextColor,
            style = Theme.typography.regular16
        )
        Spacer(modifier = Modifier.height(16.dp))

        Row(verticalAlignment = Alignment.Top) {
            // Selected only when an entry exists and its flag is false; with no entry for
            // mainPhone, neither radio is selected.
            DefaultRadioButton(
                selected = mainPhoneEntry?.onlyContactOrNotDisturb == false,
                onClick = { onUpdateAssistantMode.invoke(false) }
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(stringResource(R.string.only_contact))
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.Top) {
            DefaultRadioButton(
                selected = mainPhoneEntry?.onlyContactOrNotDisturb == true,
                onClick = {
                    onUpdateAssistantMode.invoke(true)
                }
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                stringResource(R.string.blacklist),
                color = Theme.colors.primaryTextColor,
                style = Theme.typography.regular16
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        HorizontalDivider(color = Theme.colors.cardBackgroundColor.copy(alpha = 0.12f))

        // Unlike the outer block, this always animates, because it is only composed after the
        // settings are already visible.
        AnimatedVisibility(
            visible = isOnlyContact,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            BlacklistSettings(
                onRemoveNumber,
                onAddNumber = onAddNumber,
                blacklist = blacklist
            )
        }
    }
}

@Composable
fun AssistantVoiceSettings(viewModel: AssistantViewModel) {
    // The initial value matches the first entry of voices, so that row starts selected; the choice
    // lives only in this composable and is not sent to the view model.
    var selectedVoice by remember { mutableStateOf("Женский 1") }
    var userName by remember { mutableStateOf("") }
    var defaultMessage by remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
    ) {
        Text(
            text = stringResource(R.string.choose_assistant_voice),
            color = Theme.colors.primaryTextColor,
            style = Theme.typography.regular16,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )

        DefaultSpacer(size = SpacerSizes.TERTIARY)
        Text(
            text = stringResource(R.string.listen_and_choose_voice),
            color = Theme.colors.secondaryTextColor,
            style = Theme.typography.regular14
        )

        DefaultSpacer()
        // Rebuilt on every recomposition; selection compares these strings for equality, so any
        // change here must keep the initial selectedVoice among them.
        val voices = listOf("Женский 1", "Женский 2", "Мужской 1", "Мужской 2")
        HorizontalDivider(color = Theme.colors.cardBackgroundColor.copy(alpha = 0.12f))
        for (voice in voices) {
            VoiceSelectionRow(
                voiceName = voice,
                selectedVoice = selectedVoice,
                onVoiceSelected = { selectedVoice = it }
            )
            HorizontalDivider(color = Theme.colors.cardBackgroundColor.copy(alpha = 0.12f))
        }

        Spacer(modifier = Modifier.height(32.dp))

        Text(
            text = stringResource(R.string.your_name),
            color = Theme.colors.primaryTextColor,
            style = Theme.typography.regular16,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )

        DefaultSpacer()
        Text(
            text = stringResource(R.string.assistant_introduces_you),
            color = Theme.colors.secondaryTextColor,
            style = Theme.typography.regular14
        )

        DefaultSpacer(size = SpacerSizes.TERTIARY)
        DefaultTextArea(
            modifier = Modifier.height(50.dp),
            label = stringResource(R.string.subscriber),
            onChangeValue = {
                userName = it
                viewModel.updateUserName(it)
            },
        )

        Spacer(modifier = Modifier.height(30.dp))

        Text(
            text = stringResource(R.string.contact_messages_template),
            color = Theme.colors.primaryTextColor,
            style = Theme.typography.regular16,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )

        DefaultSpacer()
        Text(
            text = stringResource(R.string.choose_or_create_message),
            color = Theme.colors.secondaryTextColor,
            style = Theme.typography.regular14
        )

        DefaultSpacer(size = SpacerSizes.TERTIARY)
        DefaultTextArea(
            modifier = Modifier.height(100.dp),
            label = stringResource(R.string.default_message_placeholder),
            onChangeValue = {
                defaultMessage = it
                viewModel.updateDefaultMessage(it)
            },
        )

        Spacer(modifier = Modifier.height(16.dp))

        DefaultOutlineButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {}
        ) {}
    }
}

@Composable
fun VerticalScrollView(content: @Composable () -> Unit) {
    // The Box takes the full size and keeps clear of the keyboard, while the inner Column does the
    // scrolling; rememberScrollState keeps the scroll offset across recompositions.
    Box(modifier = Modifier
        .fillMaxSize()
        .imePadding()
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
        ) {
            content()
        }
    }
}

@Composable
private fun VoiceSelectionRow(
    voiceName: String,
    selectedVoice: String,
    onVoiceSelected: (String) -> Unit
) {
    // The spacers sit outside the Row, so each call emits three siblings into the caller's Column,
    // giving 16.dp above and below every row.
    Spacer(modifier = Modifier.height(16.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection is plain string equality, so two voices with the same name would both show as
        // selected.
        val isSelected = selectedVoice == voiceName
        DefaultRadioButton(
            selected = isSelected,
            onClick = { onVoiceSelected(voiceName) }
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = voiceName,
            modifier = Modifier.weight(1f),
            color = Theme.colors.primaryTextColor,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = Theme.typography.regular16,
        )
        Box(
            modifier = Modifier
                .padding(end = 24.dp)
                .clickable(onClick = {})
        ) {
            Image(
                painterResource(id = R.drawable.ic_play_button),
                contentDescription = "Play"
            )
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
}


@Composable
fun BlacklistSettings(
    onRemoveNumber: (String) -> Unit,
    onAddNumber: (String) -> Unit,
    blacklist: List<String>
) {
    // Text typed here stays local and is not cleared after adding, so the same number remains in
    // the field.
    var phoneNumber by remember { mutableStateOf("") }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.Top) {
                DefaultTextInput(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.add_phone_number_to_blacklist),
                    value = phoneNumber,
                    onValueChange = { input, isValid ->
                        phoneNumber = input.filter { it.isDigit() || it == '+' }
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    trailingIcon = {
                        if (phoneNumber.isNotEmpty() && !blacklist.contains(phoneNumber)) {
                            IconButton(onClick = { onAddNumber(phoneNumber) }, content = ComposableSingletonsAssistant.addNumberIcon)
                        }
                    }
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The list scrolls inside its own scroll container, so a long blacklist does not push
            // the input row off screen.
            VerticalScrollView() {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .imePadding()
                ) {
                    HorizontalDivider(color = Theme.colors.cardBackgroundColor.copy(alpha = 0.12f))
                    // One row per list element with no key, so duplicate entries render as
                    // separate rows, and each remove button passes its own element's string.
                    blacklist.forEach { blackItem ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = blackItem,
                                modifier = Modifier.weight(1f),
                                color = Theme.colors.primaryTextColor,
                                style = Theme.typography.regular16
                            )
                            IconButton(onClick = { onRemoveNumber(blackItem) }, content = ComposableSingletonsAssistant.removeNumberIcon)
                        }
                        HorizontalDivider(color = Theme.colors.cardBackgroundColor.copy(alpha = 0.12f))
                    }
                }
            }
        }
    }
}
