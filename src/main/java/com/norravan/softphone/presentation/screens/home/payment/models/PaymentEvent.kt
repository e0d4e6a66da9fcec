/*
 * Closed set of payment-screen events: the object cases carry no data, while SetAmount and
 * GetPaymentLink carry the typed amount and a method id.
 */
package com.norravan.softphone.presentation.screens.home.payment.models

sealed class PaymentEvent {
    data object GetPaymentMethods : PaymentEvent()
    data object ResetPayment : PaymentEvent()
    data class SetAmount(
        val amount: String,
        val error: Boolean,
    ) : PaymentEvent()

    data class GetPaymentLink(val paymentMethodId: Int) : PaymentEvent()
    data object ToastReset : PaymentEvent()

}
