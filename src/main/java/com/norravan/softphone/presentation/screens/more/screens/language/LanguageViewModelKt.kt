/*
 * Declares a private log tag constant, usable only within this file.
 */
package com.norravan.softphone.presentation.screens.more.screens.language

private const val TAG = "LanguageViewModel"
