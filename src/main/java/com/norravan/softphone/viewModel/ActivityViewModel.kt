/*
 * Exposes app-level settings and a pending deeplink to an activity as LiveData. At construction,
 * three coroutines in viewModelScope collect use-case flows into the backing fields. The
 * auto-add-plus and push-mode flows are collected only when their use case returns success;
 * otherwise those values stay false. Deeplinks are set and cleared through obtainEvent, so the
 * observer should send ConsumeDeeplink after acting on one.
 */
package com.norravan.softphone.viewModel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.core.interfaces.EventHandler
import com.norravan.softphone.domain.useCase.app.GetAutoAddPlusUseCase
import com.norravan.softphone.domain.useCase.app.GetPushModeUseCase
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ActivityViewModel @Inject constructor(
    private val getAutoAddPlusUseCase: GetAutoAddPlusUseCase,
    private val getPushModeUseCase: GetPushModeUseCase,
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
) : ViewModel(), EventHandler<ActivityViewModelEvent> {

    /**
     * Starts as null so observers can tell an unknown theme from a false value.
     */
    private val _isDarkTheme = MutableLiveData<Boolean?>(null)
    fun isDarkTheme(): LiveData<Boolean?> = _isDarkTheme

    private val _autoAddPlus = MutableLiveData(false)
    val autoAddPlus: LiveData<Boolean> = _autoAddPlus

    private val _isPushMode = MutableLiveData(false)
    fun isPushMode(): LiveData<Boolean> = _isPushMode

    private val _deeplink = MutableLiveData<Uri?>(null)
    val deeplink: LiveData<Uri?> = _deeplink

    init {
        // Each collect suspends for the flow's lifetime, so every flow needs its own launch.
        viewModelScope.launch {
            isDarkThemeUseCase().collect { _isDarkTheme.value = it }
        }
        viewModelScope.launch {
            getAutoAddPlusUseCase().onSuccess { flow ->
                flow.collect { _autoAddPlus.value = it }
            }
        }
        viewModelScope.launch {
            getPushModeUseCase().onSuccess { flow ->
                flow.collect { _isPushMode.value = it }
            }
        }
    }

    override fun obtainEvent(event: ActivityViewModelEvent) {
        when (event) {
            is ActivityViewModelEvent.HandleDeeplink -> handleDeeplink(event.uri)
            ActivityViewModelEvent.ConsumeDeeplink -> consumeDeeplink()
        }
    }

    private fun handleDeeplink(uri: Uri) {
        viewModelScope.launch {
            _deeplink.value = uri
        }
    }

    private fun consumeDeeplink() {
        // Clearing to null stops LiveData from redelivering the same deeplink to observers that
        // subscribe again, such as after rotation.
        _deeplink.value = null
    }
}
