/*
 * Formats a Long as a colon-separated pair of zero-padded numbers, each at least two digits wide.
 */
package com.norravan.softphone.presentation.screens.more.screens.profile.utils

fun timerStringConverter(floatValue: Long): String {
    val seconds = (floatValue - floatValue.toInt()) * 60
    val minutes = floatValue.toInt()

    return String.format("%02d:%02d", seconds.toInt(), minutes)
}
