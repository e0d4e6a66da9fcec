/*
 * Holds the assistant settings screen's state as one AssistantViewState in LiveData, plus a
 * dark-theme flag that Compose observes. Every change reads the current state, builds a modified
 * copy and assigns it back inside a viewModelScope coroutine, so the held object is replaced and
 * never mutated. Construction starts loading, which sets mainPhone from the phoneNumber field, and
 * also starts a collector that mirrors the theme use case into isDarkTheme.
 */
package com.norravan.softphone.presentation.screens.more.screens.assistent

import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.core.interfaces.EventHandler
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStore
import com.norravan.softphone.data.local.dataStore.sipDataStore.SipDataStore
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.presentation.screens.more.screens.assistent.models.AssistantData
import com.norravan.softphone.presentation.screens.more.screens.assistent.models.AssistantViewState
import com.norravan.softphone.presentation.screens.more.screens.assistent.models.AssistentEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

private const val TAG = "RedirectionViewModel"

@HiltViewModel
class AssistantViewModel @Inject constructor(
    @ApplicationContext var context: Context,
    val sipDataStore: SipDataStore,
    val settingsDataStore: SettingsDataStore,
    private val isDarkThemeUseCase: IsDarkThemeUseCase
) : ViewModel(), EventHandler<AssistentEvent> {

    /**
     * Starts with a default state rather than null, so the ?.copy calls below have a value to
     * copy; if value were null, each update would leave it null.
     */
    private val _viewState = MutableLiveData<AssistantViewState>(AssistantViewState())
    val viewState: LiveData<AssistantViewState> = _viewState

    var currentAccountId = ""
    /**
     * Read by the setNumber calls in loading and in useSavedSipUsers; it starts empty.
     */
    var phoneNumber = ""
    /**
     * Written only by the collector started in init; the private setter keeps the screen from
     * changing it.
     */
    var isDarkTheme by mutableStateOf<Boolean>(false)
        private set

    init {
        viewModelScope.launch {
            loadCriticalData()
        }
        viewModelScope.launch {
            // collect suspends until the flow completes or viewModelScope is cancelled.
            isDarkThemeUseCase.invoke().collect {
                isDarkTheme = it
            }
        }
    }

    fun updateUserName(userName: String) {
        _viewState.value = _viewState.value?.copy(userName = userName)
    }

    fun updateDefaultMessage(defaultMessage: String) {
        _viewState.value = _viewState.value?.copy(defaultMessage = defaultMessage)
    }

    private suspend fun loadCriticalData() {
        setNumber(phoneNumber)
        loadRemainingData()
    }

    private suspend fun loadRemainingData() {
        useSavedSipUsers()
        loadAssistantData()
        loadBlacklist()
    }

    /**
     * Only SetAssistentEvent is handled; it sets the number whose entry the toggle methods edit.
     */
    override fun obtainEvent(event: AssistentEvent) {
        if (event is AssistentEvent.SetAssistentEvent) {
            setNumber(event.phoneNumber)
        }
    }

    private fun setNumber(phoneNumber: String) {
        viewModelScope.launch {
            _viewState.value = _viewState.value?.copy(mainPhone = phoneNumber)
        }
    }

    fun useSavedSipUsers() {
        viewModelScope.launch {
            setNumber(phoneNumber)
        }
    }

    private fun loadAssistantData() {
        viewModelScope.launch {
        }
    }


    /**
     * Upserts the entry for mainPhone: the filter drops any entry with that number and the new one
     * is appended, so each number has at most one entry and an updated one moves to the end.
     * Example: [A(off), B] with mainPhone A and value true gives [B, A(on)].
     */
    fun toggleAssistantEnabled(value: Boolean) {
        viewModelScope.launch {
            val assistantData = _viewState.value?.assistantData ?: emptyList()
            // The SIP user whose phoneNumber equals mainPhone supplies sipAccount, or an empty
            // string when none matches.
            val user =
                _viewState.value?.phoneNumbers?.firstOrNull { it.phoneNumber == _viewState.value?.mainPhone }
            // Carries over the mode for the current number. It is false, the constructor's
            // default, when that number has no entry yet.
            val previousMode =
                assistantData.any { it.phoneNumber == _viewState.value?.mainPhone && it.onlyContactOrNotDisturb }
            val newData = AssistantData(
                phoneNumber = _viewState.value?.mainPhone ?: "",
                isAssistantEnabled = value,
                sipAccount = user?.userName ?: "",
                onlyContactOrNotDisturb = previousMode
            )
            val newAssistantData = assistantData.filter {
                it.phoneNumber != newData.phoneNumber
            } + newData
            Log.d("datosGuardados", "newData {${newAssistantData}}")
            _viewState.value =
                _viewState.value?.copy(
                    assistantData = newAssistantData
                )
        }
    }

    /**
     * Works like toggleAssistantEnabled but replaces the mode and keeps the enabled flag, which is
     * false when mainPhone has no entry yet.
     */
    fun updateAssistantMode(isNotDisturb: Boolean) {
        viewModelScope.launch {
            val assistantData = _viewState.value?.assistantData ?: emptyList()
            val user =
                _viewState.value?.phoneNumbers?.firstOrNull { it.phoneNumber == _viewState.value?.mainPhone }
            val previousValue =
                assistantData.any { it.phoneNumber == _viewState.value?.mainPhone && it.isAssistantEnabled }

            val newData = AssistantData(
                phoneNumber = _viewState.value?.mainPhone ?: "",
                isAssistantEnabled = previousValue,
                sipAccount = user?.userName ?: "",
                onlyContactOrNotDisturb = isNotDisturb
            )
            val newAssistantData = assistantData.filter {
                it.phoneNumber != newData.phoneNumber
            } + newData
            _viewState.value =
                _viewState.value?.copy(
                    assistantData = newAssistantData
                )
        }
    }

    private fun loadBlacklist() {
        viewModelScope.launch {
        }
    }

    fun addNumberToBlacklist(number: String) {
        viewModelScope.launch {
            val blacklist = _viewState.value?.blacklist ?: emptyList()
            // Appends even if the number is already listed, so duplicates are possible.
            val newBlacklist = blacklist + number
            _viewState.value = _viewState.value?.copy(blacklist = newBlacklist)
        }
    }

    fun removeNumberFromBlacklist(number: String) {
        viewModelScope.launch {
            val blacklist = _viewState.value?.blacklist ?: emptyList()
            // Subtracting one element removes only its first occurrence: ["5","5"] minus "5"
            // leaves ["5"], and an absent number leaves the list unchanged.
            val newBlacklist = blacklist - number
            _viewState.value = _viewState.value?.copy(blacklist = newBlacklist)
        }
    }
}
