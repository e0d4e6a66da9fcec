/*
 * Drives the contacts screen. It loads contacts from the repository when permission is granted,
 * filters them against search text, tracks the dark-theme flag and starts SIP calls.
 * initializeContacts should run before searching, because searches filter whatever the full list
 * currently holds, and before loading that gives an empty result. The dark-theme flag is fed by a
 * flow collected for the ViewModel's lifetime.
 */
package com.norravan.softphone.presentation.screens.contacts

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norravan.softphone.core.Utils.Companion.textMatch
import com.norravan.softphone.core.Utils.Companion.toShortPhoneNumber
import com.norravan.softphone.domain.model.Contact
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.domain.useCase.sip.MakeSipCallUseCase
import com.norravan.softphone.domain.useCase.sip.SipCallParams

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class ContactViewModel @Inject constructor(
    private val contactRepository: ContactRepository,
    private val makeSipCallUseCase: MakeSipCallUseCase,
    private val isDarkThemeUseCase: IsDarkThemeUseCase
) : ViewModel() {

    /**
     * Starts from the defaults: no contacts, not loading and empty search text. In this class only
     * initializeContacts replaces it.
     */
    private val _viewState = MutableLiveData(ContactState())
    val viewState: LiveData<ContactState> = _viewState

    /**
     * Set synchronously on each search, so observers see the query before the filtered results,
     * which are posted later.
     */
    private val _currentSearchValue = MutableLiveData<String>()
    val currentSearchValue: LiveData<String> = _currentSearchValue

    /**
     * Full contact list, assigned directly by initializeContacts, and the source every search
     * filters.
     */
    private val _list = MediatorLiveData<List<Contact>>()
    val list: LiveData<List<Contact>> get() = _list

    /**
     * Filtered results, written with postValue, so observers get them through a later main-thread
     * post rather than immediately.
     */
    private val _searchedList = MediatorLiveData<List<Contact>>()
    val searchedList: LiveData<List<Contact>> get() = _searchedList
    // state per tema escuro/claro obtido via use case injetado
    private val isDarkThemeState = mutableStateOf(false)

    init {
        // coleta o fluxo que informa se o tema atual é escuro ou não
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared.
            isDarkThemeUseCase().collect { isDark ->
                setDarkTheme(isDark)
            }
        }
    }

    internal fun setDarkTheme(isDark: Boolean) {
        isDarkThemeState.value = isDark
    }

    fun isDarkTheme(): Boolean = isDarkThemeState.value

    fun initializeContacts() {
        viewModelScope.launch {
            // Replacing the full list does not rerun an active search, so searchedList keeps
            // results from the old list.
            _list.value = loadContacts()
            // Keeps the current contacts field, clears the loading flag and resets the search text
            // to empty.
            _viewState.value?.run {
                _viewState.postValue(
                    copy(
                        isLoading = false,
                        searchValue = ""
                    )
                )
            } ?: run {
                _viewState.postValue(
                    _viewState.value?.copy(
                        isLoading = false,
                        searchValue = ""
                    )
                )
            }
        }
    }

    fun searchContacts(searchValue: String) {
        _currentSearchValue.value = searchValue
        // A contact matches when textMatch accepts its display name, or when any phone, after
        // toShortPhoneNumber, contains the search text shortened the same way.
        _searchedList.postValue((list.value ?: emptyList()).filter {
            textMatch(
                searchValue,
                it.displayName
            ) || it.phones.any { phone ->
                toShortPhoneNumber(phone).contains(
                    toShortPhoneNumber(searchValue)
                )
            }
        })
    }

    /**
     * Without contact permission this returns an empty list instead of reading contacts.
     */
    private fun loadContacts() =
        if (contactRepository.checkContactPermission()) contactRepository.getContacts() else emptyList()

    fun onChangeSearchValue(value: String) {
        searchContacts(value)
    }

    /**
     * Passes phone and server unchanged to the SIP call use case.
     */
    fun onMakeCall(phone: String, server: String) {
        makeSipCallUseCase(SipCallParams(phone, server))
    }
}
