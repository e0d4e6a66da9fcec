/*
 * Drives the screen for starting a new SMS. It asks the view model once for contacts and keeps the
 * typed text in saveable state. A debounced flow filters the view model's grouped contacts on a
 * background dispatcher and sends the result back as an event. The screen then reads the filtered
 * map from the observed state. It draws a lettered contact list, a button to write to a typed
 * number, or a not-found message. A tap hands a number and a title to the navigation callback.
 */
package com.norravan.softphone.presentation.screens.newSms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norravan.softphone.R
import com.norravan.softphone.core.NavBarColorController
import com.norravan.softphone.core.ToastNotificationResolver
import com.norravan.softphone.core.enums.LoadingStates
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.DefaultTextInput
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton
import com.norravan.softphone.presentation.screens.contacts.views.ContactListTitleView
import com.norravan.softphone.presentation.screens.newSms.views.ContactItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext

/**
 * The query lives in rememberSaveable state, so it survives configuration changes. Both contact
 * maps come from the view model's observed state.
 */
@Composable
fun NewSms(
    goBack: () -> Boolean,
    navigateToSmsMessagesForOneNumber: (String,String)->Unit,
    viewModel: SmsViewModel){

    // observeAsState yields null until the LiveData has a value. That is why every read below uses
    // safe calls, and the list draws nothing while the state is null.
    val state = viewModel.state.observeAsState()

    // One text serves as both the search query and, when it is all digits and matches no one, the
    // destination number.
    val searchQueryOrDstNumber = rememberSaveable {
        mutableStateOf("")
    }

    NavBarColorController(true, viewModel.isDarkTheme())

    // Keyed on Unit, so the contacts request goes out once when the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit){
        viewModel.obtainEvent(SmsViewModelEvent.GetContacts)
    }


    //region search debounce
    LaunchedEffect(key1 = state.value?.groupedContacts, block = {
        snapshotFlow {
            // Each edit to this state emits. After 300 ms without typing, debounce lets the latest
            // text through, so typing "ann" quickly yields one filter pass. The effect is keyed on
            // groupedContacts, so when contacts arrive it restarts and filters the current text
            // against the new map.
            searchQueryOrDstNumber.value
        }.debounce(300L).distinctUntilChanged().mapLatest { query->
            withContext(Dispatchers.Default){
                // An empty query passes the full grouped map through unchanged, so clearing the
                // search restores every group.
                if(query.isEmpty()){
                    state.value?.groupedContacts
                }else{
                    // The phone check compares the lowercased query with the phone's digits only.
                    // For a phone "+1 555-0100" the digits are "15550100": the query "5550"
                    // matches it, but "555-0" does not.
                    val queryInLower = query.lowercase()
                    // Groups left with no matching contacts are dropped, so a query nobody matches
                    // gives an empty map.
                    state.value?.groupedContacts?.mapValues { group ->
                        group.value.filter {
                            // Case-insensitive substring match on the name, or a match in the
                            // digits of the phone number.
                            it.displayName.lowercase().contains(queryInLower) || it.phones.any { phone -> phone.filter { c -> c.isDigit() }.contains(queryInLower) }
                        }
                    }?.filter { it.value.isNotEmpty() }
                }
            }
        }.flowOn(Dispatchers.Default).collectLatest {
            // collectLatest drops handling of an older result once a newer one arrives. The map,
            // which is null while contacts are not loaded, goes to the view model rather than
            // being kept here.
            viewModel.obtainEvent(SmsViewModelEvent.UpdateFilteredContacts(it))
        }
    })
    //endregion

    ToastNotificationResolver(types = state.value?.toastNotificationType, resetNotification = {
        viewModel.obtainEvent(SmsViewModelEvent.ResetNotification)
    })

    // The loading indicator shows only for LOADING. A null state counts as not loading.
    DefaultScreen(isLoading = state.value?.loadingState == LoadingStates.LOADING, header = {
        DefaultHeader(
            title = stringResource(R.string.new_sms_screen_header),
            showBackButton = true,
            goBack = goBack,
            isDarkTheme = viewModel.isDarkTheme()
        )
    }){
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            //Search input
            Box(
                modifier = Modifier.padding(
                    horizontal = Defaults.primaryScreenHorizontalPadding,
                    vertical = Defaults.primaryScreenVerticalPadding
                ), contentAlignment = Alignment.TopStart
            ) {
                // Every keystroke writes the saved query, which feeds the debounced flow above.
                // The callback's second argument is ignored.
                DefaultTextInput(
                    value = searchQueryOrDstNumber.value,
                    placeholderText = stringResource(R.string.sms_screen_new_sms_search_placeholder),
                    onValueChange = { text, _ -> searchQueryOrDstNumber.value = text },
                    withSearchLeadingIcon = true,
                    withCleanTrailingIcon = true,
                    autofocus = true
                )
            }
            // The "not found" or "send to number" view shows only for a non-empty query whose
            // filtered map has no entries at all, that is, a query no contact matches.
            if (state.value != null && state.value?.groupedAndFilteredContacts != null && state.value?.groupedAndFilteredContacts?.values?.isEmpty() == true && searchQueryOrDstNumber.value.isNotEmpty()){
                // a query of digits only is treated as a phone number to write to
                if(searchQueryOrDstNumber.value.all {
                    // all() is true for an empty string, but the enclosing condition already
                    // requires a non-empty query.
                    it.isDigit()
                }) {
                    // weight(1f) makes this column fill the space under the search box. Bottom
                    // arrangement keeps the button at the lower edge.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(horizontal = Defaults.secondaryScreenHorizontalPadding),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The dark theme uses the outline button and the light theme the filled
                        // one. Both call the same navigation.
                        if(viewModel.isDarkTheme()){
                            // With no contact name, the digits are passed as both the number and
                            // the conversation title.
                            DefaultOutlineButton(onClick = {
                                navigateToSmsMessagesForOneNumber(searchQueryOrDstNumber.value, searchQueryOrDstNumber.value)
                            }, modifier = Modifier.fillMaxWidth()) {
                                Text(text = stringResource(R.string.send_sms_button, searchQueryOrDstNumber.value))
                            }
                        }else {
                            DefaultButton(
                                onClick = {
                                    navigateToSmsMessagesForOneNumber(
                                        searchQueryOrDstNumber.value,
                                        searchQueryOrDstNumber.value
                                    )
                                },
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text(
                                    text = stringResource(
                                        R.string.send_sms_button,
                                        searchQueryOrDstNumber.value
                                    )
                                )
                            }
                        }
                        // Keeps the button off the bottom edge of the column.
                        DefaultSpacer(size = SpacerSizes.SECONDARY)
                    }
                }else {
                    // A no-match query containing any non-digit, such as "zq" or "555-0", shows
                    // this centered message.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(), contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.sms_screen_new_sms_contact_not_found),
                            color = Theme.colors.secondaryTextColor,
                            style = Theme.typography.medium16
                        )
                    }
                }
            }else {
                // Also reached when the query is empty or the filtered map is still null. In those
                // cases contactsList adds whatever groups exist, possibly none.
                LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    contactsList(state = state, viewModel = viewModel, navigateToSmsMessagesForOneNumber = navigateToSmsMessagesForOneNumber)
                }
            }
        }
    }
}

/**
 * The filtered contacts under a title for each first letter. A tap on a contact opens the
 * conversation with its first number.
 */
private fun LazyListScope.contactsList(
    state: State<SmsViewModelState?>,
    viewModel: SmsViewModel,
    navigateToSmsMessagesForOneNumber: (String, String) -> Unit,
) {
    // Each group adds one title item and then one item per contact. The index is the group's
    // position in the map's iteration order, and it is passed to the title view.
    state.value?.groupedAndFilteredContacts?.entries?.forEachIndexed { index, (letter, contacts) ->
        item {
            ContactListTitleView(letter.toString(), index)
        }
        // A tap sends the first phone with non-digits stripped, for example "+1 (555) 010-0100"
        // becomes "15550100100", with the display name as title. Each contact needs at least one
        // phone, since first() throws on an empty list.
        items(contacts) { contact ->
            ContactItem(
                isDarkTheme = viewModel.isDarkTheme(),
                contact = contact,
                onClick = {
                    navigateToSmsMessagesForOneNumber(
                        contact.phones.first().filter { it.isDigit() },
                        contact.displayName
                    )
                }
            )
        }
    }
}

/**
 * The typed query, which doubles as the number to write to.
 */
internal fun getSearchQueryOrDstNumber(searchQueryOrDstNumber: MutableState<String>): String =
    searchQueryOrDstNumber.value

/**
 * Because the value is snapshot state, readers recompose and the debounced search flow sees the
 * new text.
 */
internal fun setSearchQueryOrDstNumber(searchQueryOrDstNumber: MutableState<String>, value: String) {
    searchQueryOrDstNumber.value = value
}
