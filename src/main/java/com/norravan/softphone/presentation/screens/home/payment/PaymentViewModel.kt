/*
 * Runs the payment screen's logic. UI events come in through obtainEvent, which hands them to
 * private helpers. The helpers launch coroutines in viewModelScope, call PaymentRepository, and
 * publish results by copying the single PaymentViewState held in LiveData. The dark-theme flag is
 * collected on its own into Compose state that isDarkTheme exposes. The payment link request reads
 * the amount saved by an earlier SetAmount event.
 */
package com.norravan.softphone.presentation.screens.home.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.core.interfaces.EventHandler
import com.norravan.softphone.domain.repository.paymentRepository.PaymentRepository
import com.norravan.softphone.domain.useCase.app.IsDarkThemeUseCase
import com.norravan.softphone.presentation.screens.home.payment.models.PaymentEvent
import com.norravan.softphone.presentation.screens.home.payment.models.PaymentViewState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PaymentViewModel @Inject constructor(
    private val isDarkThemeUseCase: IsDarkThemeUseCase,
    private val paymentRepository: PaymentRepository
) : ViewModel(), EventHandler<PaymentEvent> {
    /**
     * Starts with a default state so the setters' copy calls have a value to copy from.
     */
    private val _viewState = MutableLiveData<PaymentViewState>(
        PaymentViewState()
    )
    val viewState: LiveData<PaymentViewState> = _viewState

    /**
     * Kept in Compose state so composables that read isDarkTheme() recompose when the preference
     * changes.
     */
    private var isDarkThemeState by mutableStateOf(false)

    fun isDarkTheme() = isDarkThemeState

    init {
        viewModelScope.launch {
            // Keeps collecting until viewModelScope is cancelled when the ViewModel is cleared.
            isDarkThemeUseCase().collect {
                isDarkThemeState = it
            }
        }
    }

    override fun obtainEvent(event: PaymentEvent) {
        // ResetPayment and ToastReset reach their setters with no argument, so the null defaults
        // clear the link and the toast.
        when (event) {
            is PaymentEvent.GetPaymentMethods -> getPaymentMethods()
            is PaymentEvent.GetPaymentLink -> getPaymentLink(paymentMethodId = event.paymentMethodId)
            is PaymentEvent.ResetPayment -> setPaymentLink()
            is PaymentEvent.ToastReset -> setToastNotificationType()
            is PaymentEvent.SetAmount -> setAmount(amount = event.amount, error = event.error)
        }
    }

    /**
     * Each setter replaces the whole state with a copy that changes only its fields. LiveData's
     * value setter needs the main thread, and viewModelScope provides it.
     */
    private fun setLoading(isLoading: Boolean) =
        _viewState.apply { value = value?.copy(isLoading = isLoading) }

    private fun setToastNotificationType(toastNotificationType: ToastNotificationTypes? = null) =
        _viewState.apply { value = value?.copy(toastNotificationType = toastNotificationType) }

    private fun setPaymentLink(link: String? = null) =
        _viewState.apply { value = value?.copy(paymentLink = link) }

    private fun setServerError(error: Boolean) =
        _viewState.apply { value = value?.copy(isServerError = error) }

    private fun setAmount(amount: String, error: Boolean) =
        _viewState.apply { value = value?.copy(amount = amount, isValidationError = error) }

    private fun getPaymentMethods() {
        viewModelScope.launch {
            setLoading(true)
            // Loading stays on for at least 500 ms plus the time the repository call takes.
            delay(500L)
            paymentRepository.getPaymentMethods()
                .onFailure { setServerError(true) }
                .onSuccess { paymentMethods ->
                    setServerError(false)
                    _viewState.apply {
                        value = value?.copy(
                            isInit = true,
                            paymentMethods = paymentMethods,
                        )
                    }
                }
            // Runs after either outcome, because the Result handlers return the Result and do not
            // throw.
            setLoading(false)
        }
    }

    private fun getPaymentLink(paymentMethodId: Int) {
        viewModelScope.launch {
            setLoading(true)
            delay(500L)
            // When amount is null no request is made, and loading simply switches back off.
            _viewState.value?.amount?.let {
                paymentRepository.getPaymentLink(
                    amount = it, paymentMethodId = paymentMethodId,
                )
                    .onFailure {
                        // This failure is shown as a toast, whereas getPaymentMethods sets
                        // isServerError instead.
                        setToastNotificationType(ToastNotificationTypes.SERVER_ERROR)
                    }
                    .onSuccess { link ->
                        setPaymentLink(link)
                    }
            }
            setLoading(false)
        }
    }
}
