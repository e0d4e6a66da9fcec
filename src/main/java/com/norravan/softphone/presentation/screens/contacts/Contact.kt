/*
 * Renders the contacts screen: it asks once for the contacts permission, loads contacts through
 * ContactViewModel while it is granted, and shows a search field above a contact list. The view
 * models expose LiveData that is observed here as Compose state, so each change recomposes the
 * screen. Search text goes to the view model, and the list shows filtered or full results based on
 * what comes back. Tapping a contact opens its detail route by lookup key, and the call button
 * dials that contact's first number through the current SIP account's server.
 */
package com.norravan.softphone.presentation.screens.contacts

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.norravan.softphone.R
import com.norravan.softphone.core.NavBarColorController
import com.norravan.softphone.core.moleculas.searchField.SearchField
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.navigation.contactGraph.ContactScreens
import com.norravan.softphone.presentation.screens.contacts.views.ContactList
import com.norravan.softphone.viewModel.sip.SipViewModel

@Composable
fun Contact(
    navController: NavController,
    bottomNavigationPadding: PaddingValues,
    contactViewModel: ContactViewModel,
    sipViewModel: SipViewModel
) {
    val list by contactViewModel.list.observeAsState()
    // Supplies the SIP server for calls. If there is no current account or it has no server,
    // pressing call does nothing. Before dialing, the phone number is reduced to digits, so "+1
    // (555) 010-2000" becomes "15550102000".
    val state by sipViewModel.state.observeAsState()
    val currentSearchValue by contactViewModel.currentSearchValue.observeAsState()
    // The list uses searchedList only when it differs from the full list and the query is
    // non-empty. In every other case, including an empty query, the full list is shown.
    val searchedList by contactViewModel.searchedList.observeAsState()
    val permissionState = rememberPermissionState(
        permission = Manifest.permission.READ_CONTACTS
    )
    // The same LiveData is observed again with an empty-string initial value, so the search field
    // never receives null before the first value arrives.
    val currentSearchValueDefault by contactViewModel.currentSearchValue.observeAsState(initial = "")
    // This is subtracted from the bottom navigation padding below. For example, 80dp of padding
    // and a 24dp bar give 56dp.
    val navigationBarPadding =
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    // LaunchedEffect runs once when the screen enters composition, keeping the permission request
    // out of composition itself.
    LaunchedEffect(Unit) {
        permissionState.launchPermissionRequest()
    }

    // This check runs on every recomposition while permission is granted, not just once. Any guard
    // against reloading contacts has to live in the view model.
    if (permissionState.status.isGranted) {
        contactViewModel.initializeContacts()
    }

    NavBarColorController(
        false,
        contactViewModel.isDarkTheme()
    )

    DefaultScreen(
        bottomNavPaddings = bottomNavigationPadding.calculateBottomPadding() - navigationBarPadding,
        header = {
            DefaultHeader(
                title = stringResource(id = R.string.contact_screens_header),
                isDarkTheme = contactViewModel.isDarkTheme()
            )
        }
    ) {
        Column(
            Modifier
                .background(Theme.colors.primaryBackgroundColor)
                .fillMaxSize()
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(
                        BorderStroke(
                            1.dp,
                            Theme.colors.borderColorPrimary
                        ), RoundedCornerShape(8.dp)
                    )
            ) {
                // Each keystroke goes to onChangeSearchValue. The field shows new text only after
                // the view model updates currentSearchValue.
                SearchField(
                    value = currentSearchValueDefault,
                    onChangeValue = contactViewModel::onChangeSearchValue,
                    enabled = true
                )
            }
            // Search results are shown only while a search query is entered
            ContactList(
                contactList = if (searchedList.orEmpty() != list.orEmpty() && !currentSearchValue.isNullOrEmpty()) searchedList.orEmpty() else list.orEmpty(),
                onPressContact = { contact ->
                    navController.navigate("${ContactScreens.OneContact.route}/${contact.lookupKey}")
                },
                onPressCall = { contact ->
                    contact.phones.firstOrNull()?.let { phone ->
                        state?.currentSipAccountWithFormattedDid?.second?.server?.let { server ->
                            contactViewModel.onMakeCall(phone.filter { it.isDigit() }, server)
                        }
                    }
                },
                isDarkTheme = contactViewModel.isDarkTheme()
            )
        }
    }
}
