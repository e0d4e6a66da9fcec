/*
 * Draws the description icon tinted in the caller's color. It has no click handling of its own, so
 * the surrounding container has to handle taps.
 */
package com.norravan.softphone.presentation.screens.more.screens.roamingCalc

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.norravan.softphone.R

/**
 * The question mark in the header that opens the description sheet.
 */
@Composable
fun QuestionIcon(iconColor: Color) {
    Icon(
        painter = painterResource(R.drawable.ic_description),
        contentDescription = "question mark",
        tint = iconColor,
    )
}
