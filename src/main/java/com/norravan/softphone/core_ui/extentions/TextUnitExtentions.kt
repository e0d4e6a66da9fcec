/*
 * Turns a text size into one that cancels the user's font scale, in property, function and
 * extension forms.
 */
package com.norravan.softphone.core_ui.extentions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The size divided by the system font scale, so text set with it keeps its size when the user
 * enlarges fonts. Used where a larger font would break a fixed layout.
 */
val TextUnit.nonScaledSp: TextUnit
    /**
     * Composable because the density is read during composition. For example, 16.sp at font scale
     * 1.3 gives 16 / 1.3 ≈ 12.3.sp, which the system scales back to about 16.
     */
    @Composable
    @JvmName("nonScaledSpOf")
    get() = (value / LocalDensity.current.fontScale).sp

/**
 * Function form of [nonScaledSp].
 */
@Composable
fun getNonScaledSp(size: TextUnit): TextUnit = size.nonScaledSp

/**
 * Extension-call form of [nonScaledSp]. The JVM name keeps it apart from the function above.
 */
@Composable
@JvmName("getNonScaledSpOfReceiver")
fun TextUnit.getNonScaledSp(): TextUnit = nonScaledSp
