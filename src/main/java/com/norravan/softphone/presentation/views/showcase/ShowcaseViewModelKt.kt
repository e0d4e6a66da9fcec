/*
 * Declares a file-private string constant holding the text ShowcaseViewModel.
 */
package com.norravan.softphone.presentation.views.showcase

private const val TAG = "ShowcaseViewModel"
