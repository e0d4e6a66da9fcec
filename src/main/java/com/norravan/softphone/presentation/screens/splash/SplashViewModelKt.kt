/*
 * Defines a log tag that only code in this file can use.
 */
package com.norravan.softphone.presentation.screens.splash

private const val TAG = "SplashViewModel"
