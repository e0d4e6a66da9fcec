/*
 * Renders the profile screen from two sources: the shared user state of a UserViewModel scoped to
 * the given store owner, and the screen's own ProfileViewModel state, both LiveData observed as
 * Compose state. Three launched effects react to changes in the user's phone and auth method and
 * to flags set by ProfileViewModel, mostly by asking UserViewModel to refresh user info. Flags
 * that open alerts are cleared through ProfileViewModel setters once handled. The body shows
 * either a code entry view for a phone change or a pull-to-refresh column with the profile card,
 * auth mode controls and an optional Esia button.
 */
package com.norravan.softphone.presentation.screens.more.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultAlert
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.domain.model.AuthMethods
import com.norravan.softphone.domain.model.ProfileEntryModes
import com.norravan.softphone.domain.model.TfaCodeChannels
import com.norravan.softphone.navigation.moreStack.MoreStack
import com.norravan.softphone.presentation.screens.more.screens.profile.toggleFeature.differentEntryModes.DifferentEntryModes
import com.norravan.softphone.presentation.screens.more.screens.profile.toggleFeature.onlyTfaEntryMode.OnlyTfaEntryMode
import com.norravan.softphone.presentation.screens.more.screens.profile.views.ProfileCard
import com.norravan.softphone.presentation.screens.more.screens.profile.views.UpdatePhoneNumber
import com.norravan.softphone.presentation.views.EsiaOrSumsubOutlineButton
import com.norravan.softphone.viewModel.user.UserViewModel
import com.norravan.softphone.viewModel.user.UserViewModelEvents

private const val TAG = "ProfileScreen"

/**
 * headerTitle goes to the header, viewModelStoreOwner decides which UserViewModel instance is
 * used, and navController handles back navigation and the Esia route.
 */
@Composable
fun Profile(headerTitle: String, viewModelStoreOwner: ViewModelStoreOwner, navController: NavController) {
    // Scoping to the passed owner lets this screen share the same UserViewModel instance with any
    // other screen that uses that owner, while ProfileViewModel below uses the current default
    // owner.
    val userViewModel: UserViewModel = hiltViewModel(viewModelStoreOwner)
    val viewModel: ProfileViewModel = hiltViewModel()
    // observeAsState can hold null before the LiveData has a value, so every read below goes
    // through ?. with a fallback.
    val sharedState = userViewModel.state.observeAsState()
    val viewState = viewModel.profileViewState.observeAsState()
    // Saveable state survives configuration changes, so the effect below does not re-check a phone
    // it has already checked after, for example, a rotation.
    var savablePhoneNumber = rememberSaveable { mutableStateOf("") }
    var savableAuthMethod = rememberSaveable { mutableStateOf<AuthMethods?>(null) }
    val scrollState = rememberScrollState()

    // The indicator's refreshing flag follows the shared loading state; pulling sends
    // RefreshUserInfoData and the spinner stops when that state reports not loading.
    val pullRefreshState = rememberPullRefreshState(sharedState.value?.isLoading ?: false, {
        userViewModel.obtainEvent(UserViewModelEvents.RefreshUserInfoData)
    })

    // Restarts whenever phone or auth method changes. Example: saved values "" and null, user
    // arrives with TFA and phone "123", so "123" is saved and checked; if the method later leaves
    // TFA, the MCN flag is cleared, and on returning to TFA with the same phone the method differs
    // from the saved one, so the check runs again.
    LaunchedEffect(sharedState.value?.user?.phone, sharedState.value?.user?.authMethod) {
        if ((sharedState.value?.user?.phone != savablePhoneNumber.value || sharedState.value?.user?.authMethod != savableAuthMethod.value) && sharedState.value?.user?.authMethod == AuthMethods.TFA && !sharedState.value?.user?.phone.isNullOrEmpty()) {
            // The !! cannot fail here because the condition above already required a non-empty
            // phone.
            savablePhoneNumber.value = sharedState.value?.user?.phone!!
            viewModel.checkMcnPhone(sharedState.value?.user?.phone!!)
        }
        // A null user also counts as not TFA here, so the MCN flag is cleared until user data
        // arrives.
        if (sharedState.value?.user?.authMethod != AuthMethods.TFA) {viewModel.setIsMcnPhone(false)}
        // Saved last so the next run compares against the method seen in this run.
        savableAuthMethod.value = sharedState.value?.user?.authMethod
    }

    // The flag is not reset here, so the refresh fires only when the value changes to true, not
    // again while it stays true.
    LaunchedEffect(viewState.value?.passwordCallWasUpdated) {
        if (viewState.value?.passwordCallWasUpdated == true) {
            userViewModel.obtainEvent(UserViewModelEvents.RefreshUserInfoData)
        }
    }

    // Resetting the flag after the refresh lets a later true value restart this effect.
    LaunchedEffect(viewState.value?.isAuthStatusChanged) {
        if (viewState.value?.isAuthStatusChanged == true) {
            userViewModel.obtainEvent(UserViewModelEvents.RefreshUserInfoData)
            viewModel.setAuthStatusChange(false)
        }
    }

    // The alert stays while the flag is true; both confirm and dismiss clear it, which is the only
    // way it closes.
    if (viewState.value?.emailWasUpdate == true) {
        DefaultAlert(
            title = stringResource(R.string.profile_screen_change_email_alert_title),
            description = stringResource(R.string.profile_screen_change_email_alert_desc),
            confirmBtnTitle = stringResource(R.string.profile_screen_change_email_alert_btn_title),
            onConfirm = { viewModel.setEmailUpdate(false) },
            onDismiss = { viewModel.setEmailUpdate(false) }
        )
    }

    // Either button clears the flag and refreshes user info, so the new phone shows whichever way
    // the alert is closed.
    if (viewState.value?.phoneWasUpdate == true) {
        DefaultAlert(
            title = stringResource(R.string.profile_screen_change_phone_alert_title),
            description = stringResource(R.string.profile_screen_change_phone_alert_desc),
            confirmBtnTitle = stringResource(R.string.profile_screen_change_phone_alert_btn_title),
            onConfirm = {
                userViewModel.obtainEvent(UserViewModelEvents.RefreshUserInfoData)
                viewModel.setPhoneUpdate(false)
            },
            onDismiss = {
                viewModel.setPhoneUpdate(false)
                userViewModel.obtainEvent(UserViewModelEvents.RefreshUserInfoData)
            }
        )
    }

    // This loading overlay follows ProfileViewModel's own loading flag, separate from the
    // pull-to-refresh state of user data.
    DefaultScreen(
        isLoading = viewState.value?.isLoading ?: false,
        header = {
            DefaultHeader(
                headerTitle,
                true,
                { navController.popBackStack() },
                viewModel.isDarkTheme
            )
        },
    ) {
        // While a phone change request is pending, the code entry view replaces the whole profile
        // body; its callbacks go straight to ProfileViewModel.
        if (viewState.value?.changePhoneRequestWasSend == true) {
            UpdatePhoneNumber(
                isLoading = viewState.value?.isLoadingPhoneUpdate ?: false,
                error = viewState.value?.isError ?: false,
                onDone = viewModel::confirmPhone,
                onResendCode = viewModel::resendCodeForUpdatePhone
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Theme.colors.primaryBackgroundColor)
                    .padding(
                        horizontal = Defaults.secondaryScreenHorizontalPadding
                    )
            ) {
                // zIndex 2 draws the indicator above the scrolling column that shares this Box.
                PullRefreshIndicator(sharedState.value?.isLoading ?: false, pullRefreshState, Modifier.align(Alignment.TopCenter).zIndex(2f))
                // pullRefresh sits outside verticalScroll so it receives the nested scroll deltas
                // and a pull at the top of the list triggers a refresh.
                Column(Modifier.fillMaxSize().pullRefresh(pullRefreshState).verticalScroll(scrollState)) {
                    Spacer(Modifier.height(20.dp))
                        Column(Modifier.fillMaxSize()) {
                            // Displayed data comes from the shared user state, while edit
                            // callbacks go to ProfileViewModel, whose flags then drive the alerts
                            // and code entry view above.
                            ProfileCard(
                                isVerified = (sharedState.value?.user?.isVerified ?: false),
                                isRefreshing = sharedState.value?.isLoading ?: false,
                                contragentShortName = sharedState.value?.user?.contragent?.shortName,
                                fullName = sharedState.value?.user?.fullName,
                                phone = sharedState.value?.user?.phone,
                                email = sharedState.value?.user?.email,
                                updateEmail = viewModel::updateEmail,
                                updatePhone = viewModel::updatePhone
                            )
                            Spacer(Modifier.height(24.dp))
                            Column(modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp)) {
                                // The entry mode comes from ProfileViewModel; TFA_ONLY shows only
                                // the TFA channel control, other modes also let the user pick the
                                // auth method.
                                if (viewModel.entryMode == ProfileEntryModes.TFA_ONLY) {
                                    // The checkbox is checked when PHONE is among the user's TFA
                                    // channels; the callback passes the new checked value and the
                                    // current channels with PHONE removed, and does nothing if
                                    // user or channels are null.
                                    OnlyTfaEntryMode(
                                        isMcnPhone = viewState.value?.isMcnPhone ?: false,
                                        checkBoxChecked = sharedState.value?.user?.tfaCodeChannels?.contains(TfaCodeChannels.PHONE) ?: false,
                                        enablePasswordCall2FaChannel = {
                                            sharedState.value?.user?.tfaCodeChannels?.let { channels -> viewModel.enablePasswordCall2FaChannel(state = it, channels = channels.filterNot { it == TfaCodeChannels.PHONE }) }
                                        }
                                    )
                                } else {
                                    // selectedMode shows the user's current auth method, and
                                    // selecting another one calls changeAuthMethod.
                                    DifferentEntryModes(
                                        isMcnPhone = viewState.value?.isMcnPhone ?: false,
                                        selectedMode = sharedState.value?.user?.authMethod,
                                        checkBoxChecked = sharedState.value?.user?.tfaCodeChannels?.contains(TfaCodeChannels.PHONE) ?: false,
                                        onClick = viewModel::changeAuthMethod,
                                        enablePasswordCall2FaChannel = {
                                            sharedState.value?.user?.tfaCodeChannels?.let { channels -> viewModel.enablePasswordCall2FaChannel(state = it, channels = channels.filterNot { it == TfaCodeChannels.PHONE }) }
                                        }
                                    )
                                }
                                Spacer(Modifier.height(24.dp))
                                // The personal data section is shown only when ProfileViewModel
                                // reports Esia as enabled.
                                if (viewModel.isEsiaEnable) {
                                    Text(
                                        text = stringResource(R.string.profile_screen_update_personal_data_title),
                                        modifier = Modifier.fillMaxWidth(),
                                        color = Theme.colors.primaryTextColor,
                                        textAlign = TextAlign.Center,
                                        style = Theme.typography.regular14
                                    )
                                    DefaultSpacer(size = SpacerSizes.TERTIARY)
                                    // The route is the Esia route key, a slash and the contragent
                                    // id; with no user, contragent or id the click does nothing.
                                    EsiaOrSumsubOutlineButton(
                                        modifier = Modifier.fillMaxWidth()
                                    ) { sharedState.value?.user?.contragent?.id?.let { navController.navigate("${MoreStack.Esia.route.key}/${it}") } }
                                    Spacer(Modifier.height(24.dp))
                                }
                            }
                        }
                }
            }
        }
    }
}
