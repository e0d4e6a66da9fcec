/*
 * Immutable snapshot of payment-screen state, with a default on every field so that
 * PaymentViewState() is an empty starting state.
 */
package com.norravan.softphone.presentation.screens.home.payment.models

import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.domain.repository.paymentRepository.models.PaymentMethod

data class PaymentViewState(
    val isLoading: Boolean = false,
    val isInit: Boolean = false,
    val paymentMethods: List<PaymentMethod> = emptyList(),
    val amount: String = "",
    val paymentLink: String? = null,
    val isServerError: Boolean = false,
    val isValidationError: Boolean = false,
    val toastNotificationType: ToastNotificationTypes? = null,
)
