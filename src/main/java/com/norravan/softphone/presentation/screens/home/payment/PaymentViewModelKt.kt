/*
 * Holds a private log tag string for the payment view model.
 */
@file:JvmName("PaymentViewModelKt")

package com.norravan.softphone.presentation.screens.home.payment

private const val TAG = "PaymentViewModel"
