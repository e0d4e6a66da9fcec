package com.norravan.softphone.presentation.screens.auth.login

/**
 * File-private, so only code in LoginViewModel.kt can refer to it.
 */
private const val TAG = "LoginViewModel"
