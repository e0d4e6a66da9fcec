/*
 * Backs the support screen by turning screen events into issue use-case calls and publishing the
 * outcome as one SupportState in LiveData, while a separate Compose state mirrors the dark-theme
 * flow. Each request first raises loading and clears the server-error flag. Loading the list
 * lowers loading when it ends, but a successful status change or new issue leaves loading raised
 * and sets isNeedRefresh, so the screen is expected to send Refresh next. A failure raises the
 * error flag and a server-error toast.
 */
package com.norravan.softphone.presentation.screens.more.screens.support

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.core.interfaces.EventHandler
import com.norravan.softphone.domain.model.AddIssueBody
import com.norravan.softphone.domain.model.IssueStatuses
import com.norravan.softphone.domain.model.UpdateIssueStatusBody
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.domain.useCase.issue.AddIssueUseCase
import com.norravan.softphone.domain.useCase.issue.GetIssuesUseCase
import com.norravan.softphone.domain.useCase.issue.UpdateIssueStatusUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

private const val TAG = "SupportViewModel"

@HiltViewModel
class SupportViewModel @Inject constructor(
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
    private val getIssuesUseCase: GetIssuesUseCase,
    private val updateIssueStatusUseCase: UpdateIssueStatusUseCase,
    private val addIssueUseCase: AddIssueUseCase,
): ViewModel(), EventHandler<SupportEvents> {

    /**
     * Starts from a default SupportState, so the copy calls below have a value to build on; each
     * update replaces the whole state object with a copy.
     */
    private val _state = MutableLiveData(SupportState())
    val state: LiveData<SupportState> = _state

    /**
     * Kept outside SupportState as Compose state, so a theme change does not touch the LiveData;
     * the private setter leaves the collector in init as its only writer.
     */
    var isDarkTheme by mutableStateOf(false)
        private set

    init {

        // Loading is raised before any request is made, and it stays true until a getIssues call
        // finishes or another request fails.
        setLoading(true)
        viewModelScope.launch {
            val flow = isDarkThemeUseCase()
            // collect suspends for as long as the flow keeps emitting, so this coroutine is bound
            // to viewModelScope.
            flow.collect {
                isDarkTheme = it
            }
        }

    }

    private fun setLoading(value: Boolean) {
        // Each helper reads the current state and writes back a copy with one field changed;
        // viewModelScope runs on the main thread, so consecutive helper calls see each other's
        // writes.
        _state.value = _state.value?.copy(
            isLoading = value
        )
    }

    private fun setServerError(value: Boolean) {
        _state.value = _state.value?.copy(
            isServerError = value
        )
    }

    /**
     * Passing null clears the toast, and being public lets the screen do that after showing it.
     */
    fun setToastNotification(toastNotification: ToastNotificationTypes?) {
        _state.value = _state.value?.copy(toastNotification = toastNotification)
    }

    /**
     * Init and Refresh both reload the list. The status events pair the event's ticket name with a
     * target status, so OnProblemSolved sends CLOSED and GetBackToWork sends WAITING_FOR_SUPPORT.
     */
    override fun obtainEvent(event: SupportEvents) {
        when (event) {
            SupportEvents.Init -> {
                getIssues()
            }

            SupportEvents.Refresh -> {
                getIssues()
            }

            is SupportEvents.OnProblemSolved -> {
                updateIssueStatus(event.ticketName, IssueStatuses.CLOSED)
            }

            is SupportEvents.GetBackToWork -> {
                updateIssueStatus(event.ticketName, IssueStatuses.WAITING_FOR_SUPPORT)
            }

            is SupportEvents.AddNewIssue -> {

                addNewIssue(event.summary, event.description)
            }
        }
    }


    private fun getIssues() {
        setLoading(true)
        setServerError(false)

        viewModelScope.launch {
            val result = getIssuesUseCase()
            result.onSuccess {
                // Clearing isNeedRefresh and isNeedGoBack after a reload means each flag reports
                // only the change made since the last list load.
                _state.value = _state.value?.copy(
                    issues = it,
                    isInit = true,
                    isNeedRefresh = false,
                    isNeedGoBack = false
                )
            }

            // On failure the previous issues and isInit are kept; only the error flag and
            // toast change.
            if (result.exceptionOrNull() != null) {

                setServerError(true)
                setToastNotification(ToastNotificationTypes.SERVER_ERROR)
            }

            // Runs after both outcomes, so a list load ends with loading false whether it
            // succeeded or failed.
            setLoading(false)
        }
    }

    private fun updateIssueStatus(ticketName: String, issueStatus: IssueStatuses) {

        setLoading(true)
        setServerError(false)

        viewModelScope.launch {
            // The status goes to the use case as its statusName string, not as the enum.
            val result = updateIssueStatusUseCase(
                UpdateIssueStatusBody(
                    ticketName,
                    issueStatus.statusName
                )
            )
            result.onSuccess {
                _state.value = _state.value?.copy(
                    isNeedRefresh = true
                )
            }

            if (result.exceptionOrNull() != null) {
                setServerError(true)
                setToastNotification(ToastNotificationTypes.SERVER_ERROR)
                // Loading is cleared only on failure. On success it stays true, with isNeedRefresh
                // set, until a later getIssues call ends and sets loading back to false.
                setLoading(false)
            }
        }
    }

    private fun addNewIssue(summary: String, description: String) {

        setLoading(true)
        setServerError(false)

        viewModelScope.launch {
            val result = addIssueUseCase(
                AddIssueBody(
                    summary,
                    description
                )
            )
            result.onSuccess {
                // Both flags are set, so anything watching isNeedRefresh also reacts to a new
                // issue; the next successful getIssues resets both to false.
                _state.value = _state.value?.copy(
                    isNeedGoBack = true,
                    isNeedRefresh = true,
                )
            }

            // As in updateIssueStatus, loading is lowered only here; after a success it stays
            // raised alongside isNeedGoBack and isNeedRefresh.
            if (result.exceptionOrNull() != null) {
                setServerError(true)
                setToastNotification(ToastNotificationTypes.SERVER_ERROR)
                setLoading(false)
            }
        }
    }
}
