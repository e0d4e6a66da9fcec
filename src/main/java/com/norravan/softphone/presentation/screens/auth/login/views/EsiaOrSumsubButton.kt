/*
 * Draws a white, 50 dp tall button labelled with the localized ESIA login string. It wraps a
 * Material3 Button in local overrides for touch-target size and ripple. The private ripple object
 * supplies a fixed blue tint, and its alpha set follows the system light or dark setting. The
 * file-level suppression lets error-level deprecated APIs, such as the ripple theme, be used. A
 * preview renders the enabled state.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norravan.softphone.presentation.screens.auth.login.views

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.localization.R as LocalizationR

/**
 * One blue serves both as the ripple colour and as the content colour that selects the default
 * alpha set.
 */
private object EsiaLoginButtonRipple : RippleTheme {

    @Composable
    override fun defaultColor(): Color = Color(0xFF2A7BA7)

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        // The alpha set is chosen by the system dark setting, not by any app-level theme.
        return RippleTheme.defaultRippleAlpha(
            contentColor = Color(0xFF2A7BA7),
            lightTheme = !isSystemInDarkTheme()
        )
    }
}

@Composable
fun EsiaOrSumsubButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Turning off minimum interactive enforcement stops Material3 from padding the button out to
    // its minimum touch target, so it stays exactly 50 dp tall. The ripple override reaches only
    // composables inside this block.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false,
        LocalRippleTheme provides EsiaLoginButtonRipple
    ) {
        val shape = RoundedCornerShape(Defaults.primaryShape)
        // The disabled container is also white, so setting enabled to false leaves the background
        // unchanged.
        val colors = ButtonDefaults.buttonColors(
            containerColor = Color.White,
            disabledContainerColor = Color.White
        )
        Button(
            onClick = onClick,
            modifier = modifier
                .height(50.dp),
            enabled = enabled,
            shape = shape,
            colors = colors
        ) {
            Text(
                text = stringResource(id = LocalizationR.string.login_by_esia),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

@Preview
@Composable
fun PreviewEsiaOrSumsubButton() {
    EsiaOrSumsubButton(
        onClick = {},
        enabled = true
    )
}
