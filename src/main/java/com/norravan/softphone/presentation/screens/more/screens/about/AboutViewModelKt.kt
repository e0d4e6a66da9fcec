/*
 * Sets the JVM class name for this file's top-level declarations and defines a private log tag
 * string.
 */
@file:JvmName("AboutViewModelKt")

package com.norravan.softphone.presentation.screens.more.screens.about

private const val TAG = "AboutViewModel"
