/*
 * Immutable screen state of three flags, each defaulting to false.
 */
package com.norravan.softphone.presentation.screens.more.screens.callingAccount.models

data class ViewState(val permissionGranted: Boolean = false, val viewNativeValue: Boolean = false, val callingAccountEnabled: Boolean = false)
