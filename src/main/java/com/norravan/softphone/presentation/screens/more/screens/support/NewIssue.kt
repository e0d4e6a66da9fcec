/*
 * Shows a support form where the user enters a summary and a description and sends them as a new
 * issue through a SupportViewModel. Both texts live in saveable local state, and a derived flag
 * enables sending only when neither is empty and the view model is not loading. Sending dispatches
 * an AddNewIssue event. The screen then reacts to the view model's observed state: it shows a
 * toast for a server error, clears that notification, and navigates back when asked to.
 */
package com.norravan.softphone.presentation.screens.more.screens.support

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.norravan.softphone.R
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.DefaultTextArea
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton

private const val TAG = "NewIssueScreen"

/**
 * Passed only to the summary field; the description area gets no maxCharacters.
 */
private const val MAX_LENGTH_TEXT = 255

/**
 * The default view model is requested from moreStackViewModelStoreOwner, not from this
 * destination. Every screen that uses the same owner therefore gets the same SupportViewModel
 * instance and its state.
 */
@Composable
fun NewIssue(
    headerTitle: String,
    navController: NavController,
    moreStackViewModelStoreOwner: ViewModelStoreOwner,
    viewModel: SupportViewModel = hiltViewModel(moreStackViewModelStoreOwner)
) {
    // observeAsState is called with no initial value, so viewState is null until the LiveData
    // emits. That is why every read below goes through a null-safe access.
    val viewState by viewModel.state.observeAsState()
    val summaryText = rememberSaveable { mutableStateOf("") }
    val descriptionText = rememberSaveable { mutableStateOf("") }
    val context = LocalContext.current
    // derivedStateOf recomputes only when either text state changes. For example, summary "a" with
    // an empty description gives false, and typing one description character flips it to true.
    val isEnabled by remember {
        derivedStateOf {
            summaryText.value.isNotEmpty() && descriptionText.value.isNotEmpty()
        }
    }
    // The effect is keyed on the notification value, so it reruns each time the view model sets a
    // different one.
    LaunchedEffect(viewState?.toastNotification) {
        if (viewState?.toastNotification == null) return@LaunchedEffect

        viewState?.toastNotification.let {
            // Only SERVER_ERROR produces a toast; any other notification type falls through and is
            // simply cleared below.
            when(it){
                ToastNotificationTypes.SERVER_ERROR -> {
                    // The message comes from the string resource id carried by the notification
                    // value itself, not from a fixed resource.
                    Toast.makeText(context, context.getText(viewState!!.toastNotification!!.toastStringResId), Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        }
        // Resetting the notification to null changes the effect key. The next notification then
        // triggers this effect again, even when it is the same value as the last one.
        viewModel.setToastNotification(null)
    }
    LaunchedEffect(viewState?.isNeedGoBack) {
        if (viewState?.isNeedGoBack == false) return@LaunchedEffect
        navController.popBackStack()
    }

    // The loading overlay shows only when isLoading is exactly true; a null state counts as not
    // loading.
    DefaultScreen(
        isLoading = viewState?.isLoading == true,
        header = {
            DefaultHeader(
                headerTitle,
                true,
                navController::popBackStack,
                viewModel.isDarkTheme
            )
        }
    ) {
        // imePadding shrinks the content when the keyboard opens, so the fields and the button are
        // not covered.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Theme.colors.primaryBackgroundColor)
                .padding(horizontal = Defaults.primaryScreenHorizontalPadding, vertical = Defaults.primaryScreenVerticalPadding)
                .imePadding(),
            contentAlignment = Alignment.TopStart
        ) {
            // Vertical scrolling keeps the send button reachable after the keyboard reduces the
            // available height.
            Column(modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each text area reports edits only through onChangeValue, and that callback
                    // is the only writer of the matching saveable state.
                    DefaultTextArea(
                        modifier = Modifier.height(100.dp),
                        label = stringResource(id = R.string.new_issue_screen_about_problem_input_label),
                        onChangeValue = { summaryText.value = it },
                        placeholderText = stringResource(id = R.string.new_issue_screen_about_problem_input_placeholder),
                        maxCharacters = MAX_LENGTH_TEXT
                    )
                    DefaultSpacer()
                    DefaultTextArea(
                        modifier = Modifier.height(250.dp),
                        label = stringResource(id = R.string.support_screen_description_label),
                        onChangeValue = { descriptionText.value = it },
                        placeholderText = stringResource(id = R.string.new_issue_screen_description_input_placeholder)
                    )
                }

                DefaultSpacer()
                // The theme flag only selects an outlined or a filled button with a matching text
                // colour; both send the same event.
                if (viewModel.isDarkTheme){
                    DefaultOutlineButton(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = isEnabled && viewState?.isLoading == false,
                        onClick = {
                            viewModel.obtainEvent(SupportEvents.AddNewIssue(summaryText.value, descriptionText.value))
                        },
                        content = { Text(text = stringResource(id = R.string.action_send_button_name), color = Theme.colors.primaryTextColor) })
                } else {
                    DefaultButton(
                        modifier =  Modifier.fillMaxWidth(),
                        enabled = isEnabled && viewState?.isLoading == false,
                        onClick = {
                            viewModel.obtainEvent(SupportEvents.AddNewIssue(summaryText.value, descriptionText.value))
                        }) {
                        Text(text = stringResource(id = R.string.action_send_button_name), color = Theme.colors.buttonSelectedTextColor)
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewNewIssue() {
    // Without a store owner the preview renders nothing, since NewIssue needs one to obtain its
    // view model.
    val owner = LocalViewModelStoreOwner.current
    if (owner != null)
        NewIssue(
            headerTitle = "NewIssue",
            navController = rememberNavController(),
            moreStackViewModelStoreOwner = owner)
}
