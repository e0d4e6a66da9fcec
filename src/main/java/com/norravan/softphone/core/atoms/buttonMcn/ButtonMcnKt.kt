/*
 * Defines a Compose button that shows one line of large centred text on a circular or custom
 * shape, taking its colours from Theme, with a fixed size and a click callback.
 */
package com.norravan.softphone.core.atoms.buttonMcn

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norravan.softphone.core_ui.theme.Theme

@Composable
public fun WhiteCircleButton(
    modifier: Modifier = Modifier,
    text: String = "",
    onClick: () -> Unit = {},
    contentColor: Color = Color.Black,
    shape: Shape = CircleShape // By default CircleShape
){
    // The background uses the theme's secondary colour, and the content colour is always taken
    // from the theme.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = Theme.colors.secondaryBackgroundColor,
        contentColor = Theme.colors.onPrimaryTextColor
    )

    // size(100.dp) is applied after the caller's modifier, and the padding on the end and bottom
    // edges makes the inner area smaller than 100dp.
    Button(
        onClick = onClick,
        modifier = modifier
            .size(100.dp)
            .border(1.dp, Color.Transparent, shape)
            .padding(end = 3.dp, bottom = 4.dp),
        elevation = ButtonDefaults.elevation(0.dp),
        shape = shape,
        colors = buttonColors
    ) {
        // The text colour is set in the style itself, so it comes from the theme's
        // primaryTextColor and not from the button's content colour.
        Text(
            text = text,
            style = TextStyle(
                color = Theme.colors.primaryTextColor,
                fontSize = 32.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 25.6.sp
            )
        )
    }
}
