/*
 * Declares only a logging tag constant that is private to this file.
 */
package com.norravan.softphone.presentation.screens.inProgress

private const val TAG = "InProgressViewModel"
