/*
 * Loads a user's composite DIDs for the redirection screen, keeping only the enabled Line entries,
 * and changes each DID's unconditional forward through VPBXRepository. The screen sends
 * RedirectionEvent values to obtainEvent, which hands each one to a private method that launches
 * its own coroutine in viewModelScope. The list reaches the screen through the viewState LiveData.
 * Loading, error, dark theme and refresh flags are Compose mutable states. A successful forward or
 * target change sets needRefresh, and resetRefresh is the only call here that clears it.
 */
package com.norravan.softphone.presentation.screens.more.screens.redirection

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.R
import com.norravan.softphone.core.interfaces.EventHandler
import com.norravan.softphone.data.network.vpbxApi.dto.DidTypes
import com.norravan.softphone.domain.repository.vpbxRepository.VPBXRepository
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.presentation.screens.more.screens.redirection.models.RedirectionEvent
import com.norravan.softphone.presentation.screens.more.screens.redirection.models.ViewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "RedirectionViewModel"

@HiltViewModel
class RedirectionViewModel @Inject constructor(
    @ApplicationContext var context: Context,
    private val vpbxRepository: VPBXRepository,
    private val isDarkThemeUseCase: IsDarkThemeUseCase
) : ViewModel(), EventHandler<RedirectionEvent> {
    /**
     * Starts from the default ViewModelState: an empty list, a count of 0 and isInit false. Each
     * update copies the current value, so fields that an update does not name keep their old
     * values.
     */
    private val _viewState = MutableLiveData(ViewModelState())
    val viewState: LiveData<ViewModelState> = _viewState

    /**
     * Delegated Compose state, so a composable reading isDarkTheme() recomposes when the collector
     * in init writes a new value.
     */
    private var isDarkThemeState by mutableStateOf(false)

    fun isDarkTheme() = isDarkThemeState

    private val isLoadingState = mutableStateOf(false)
    private val isErrorState = mutableStateOf(false)

    /**
     * These return the MutableState objects themselves rather than their values, so callers read
     * .value and recompose when it changes.
     */
    fun isLoading() = isLoadingState
    fun isError() = isErrorState
    /**
     * Set true after a successful change and cleared only by resetRefresh. toggleRefreshValues
     * flips on each successful refresh, so only the change matters and its current value carries
     * no meaning.
     */
    val needRefresh = mutableStateOf(false)
    val toggleRefreshValues = mutableStateOf(false)

    init {
        viewModelScope.launch {
            // The collection runs for the ViewModel's lifetime and ends when viewModelScope is
            // cancelled.
            isDarkThemeUseCase().collect { isDarkThemeState = it }
        }
    }

    override fun obtainEvent(event: RedirectionEvent) {
        // Each handler returns at once after launching a coroutine, and nothing serialises them,
        // so two events can be in flight at the same time.
        when (event) {
            is RedirectionEvent.Init -> init(event.userId)
            is RedirectionEvent.RefreshCompositeDids -> getCompositeDids(event.vpbxAccountId)

            is RedirectionEvent.RemoveTarget -> removeTarget(event.id)

            is RedirectionEvent.AddTarget -> addTarget(event.id, event.target)

            is RedirectionEvent.UpdateTarget -> updateTarget(event.id, event.target)

            is RedirectionEvent.ToggleForward -> toggleForward(event.id, event.isChecked)
        }
    }

    fun resetRefresh() {
        needRefresh.value = false
    }

    /**
     * Uses the application context, so the toast does not depend on any Activity being alive.
     */
    private fun showError(error: CharSequence) {
        Toast.makeText(
            context,
            error,
            Toast.LENGTH_LONG
        ).show()
    }

    private fun setLoading(value: Boolean) {
        isLoadingState.value = value
    }

    private fun setError(value: Boolean) {
        isErrorState.value = value
    }

    private fun init(userId: String) {
        viewModelScope.launch {
            setLoading(true)
            // The delay runs before the request, so every load takes at least 500 ms.
            delay(500)
            vpbxRepository.getCompositeDidsByUser(userId).also { response ->
                if (response.exceptionOrNull() != null) {
                    // On failure, only the error flag is set and viewState keeps its previous
                    // content.
                    setError(true)
                }
                if (response.isSuccess) {
                    setError(false)
                    response.getOrNull().let { content ->
                        val filteredDid = content?.data?.filter {
                            it.enabled && it.type == DidTypes.Line
                        }

                        _viewState.value = _viewState.value?.copy(
                            data = filteredDid ?: listOf(),
                            totalCount = content?.totalCount ?: 0,
                            isInit = true
                        )
                    }
                }
            }
            setLoading(false)
        }
    }

    /**
     * Fetches the same list as init, but on success it does not clear isError, and on failure it
     * also resets isInit to false.
     */
    private fun getCompositeDids(userId: String) {
        viewModelScope.launch {
            setLoading(true)
            delay(500)
            vpbxRepository.getCompositeDidsByUser(userId).also { response ->
                if (response.exceptionOrNull() != null) {
                    setError(true)
                    _viewState.value = _viewState.value?.copy(
                        isInit = false
                    )
                }
                if (response.isSuccess) {
                    response.getOrNull().let { content ->
                        val filteredDid = content?.data?.filter {
                            it.enabled && it.type == DidTypes.Line
                        }

                        _viewState.value = _viewState.value?.copy(
                            data = filteredDid ?: listOf(),
                            totalCount = content?.totalCount ?: 0
                        )
                        // Flipping the value, rather than setting it to true, makes every
                        // successful refresh a change that observers can see.
                        toggleRefreshValues.value = toggleRefreshValues.value.not()
                    }
                }
            }
            setLoading(false)
        }
    }

    /**
     * Looks up the DID's smart features to find the id of the first unconditional-forward target,
     * then removes that target. This requires the targets list to hold at least one entry.
     */
    private fun removeTarget(didId: String) {
        viewModelScope.launch {
            setLoading(true)
            vpbxRepository.getSmartFeatures(didId).also { response ->
                if (response.exceptionOrNull() != null) {
                    showError(context.getText(R.string.default_error))
                }
                if (response.isSuccess) {
                    response.getOrThrow().also { dto ->
                        val targetId = dto.forwards.uncond.targets[0].id.toString()
                        vpbxRepository.removeTargetFromUncondForward(didId, targetId).also { res ->
                            if (res.exceptionOrNull() != null) {
                                showError(context.getText(R.string.default_error))
                            }
                            if (res.isSuccess) {
                                needRefresh.value = true
                                // Leaving the coroutine here skips setLoading(false) below, so
                                // isLoading stays true until a later list load finishes.
                                return@launch
                            }
                        }
                    }
                }
            }
            // Reached only when one of the two requests has failed, after its error toast has been
            // shown.
            setLoading(false)
        }
    }
    /**
     * The smart-features result is not read. It acts only as a gate, because a failure there stops
     * the add and shows an error.
     */
    private fun addTarget(didId: String, target: String) {
        viewModelScope.launch {
            setLoading(true)
            vpbxRepository.getSmartFeatures(didId).also { response ->
                if (response.exceptionOrNull() != null) {
                    showError(context.getText(R.string.default_error))
                }
                if (response.isSuccess) {
                    response.getOrThrow().also {
                        vpbxRepository.addTargetForUncondForward(didId, target).also { res ->

                            if (res.exceptionOrNull() != null) {
                                showError(context.getText(R.string.default_error))
                            }
                            if (res.isSuccess) {
                                needRefresh.value = true
                                return@launch
                            }
                        }
                    }
                }
            }
            setLoading(false)
        }
    }

    /**
     * Finds the target id the same way removeTarget does, from the first unconditional target, and
     * replaces that target's number with target.
     */
    private fun updateTarget(didId: String, target: String) {
        viewModelScope.launch {
            setLoading(true)
            vpbxRepository.getSmartFeatures(didId).also { response ->
                if (response.exceptionOrNull() != null) {
                    showError(context.getText(R.string.default_error))
                }
                if (response.isSuccess) {
                    response.getOrThrow().also { dto ->
                        val targetId = dto.forwards.uncond.targets[0].id.toString()
                        vpbxRepository.updateTargetForUncondForward(didId, targetId, target).also { res ->
                            if (res.exceptionOrNull() != null) {
                                showError(context.getText(R.string.default_error))
                            }
                            if (res.isSuccess) {
                                needRefresh.value = true
                                return@launch
                            }
                        }
                    }
                }
            }
            setLoading(false)
        }
    }
    /**
     * Turning the forward on takes two calls: the toggle, then setting caller id diversion.
     * needRefresh is set only if both succeed. Turning it off needs only the toggle.
     */
    private fun toggleForward(didId: String, enabled: Boolean) {
        viewModelScope.launch {
            setLoading(true)
            vpbxRepository.toggleUncondForward(
                didId,
                enabled
            ).also { result ->
                if (result.exceptionOrNull() != null) {
                    showError(context.getText(R.string.default_error))
                }
                if (result.isSuccess) {
                    if (enabled) {
                        vpbxRepository.setCallerIdDiversionForUncondForward(
                            didId
                        ).also { result ->
                            if (result.isSuccess) {
                                needRefresh.value = true
                                return@launch
                            }
                            // If this call fails, the earlier successful toggle is not undone, and
                            // needRefresh stays unset.
                            if (result.exceptionOrNull() != null) {
                                showError(context.getText(R.string.default_error))
                            }
                        }
                    } else {
                        needRefresh.value = true
                        return@launch
                    }
                }
            }
            setLoading(false)
        }
    }
}
