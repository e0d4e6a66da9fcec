/*
 * Declares a private log tag in a file whose JVM class name is fixed.
 */
@file:JvmName("NavigationBottomViewModelKt")

package com.norravan.softphone.navigation.bottomNavigationNavHost

private const val TAG = "NavigationBottomViewModel"
