/*
 * Holds shared composables for the num pad: one icon and two key labels. Each is built once as an
 * object field and handed to the num pad as slot content, so callers reuse the same lambda
 * instance rather than creating a new one each time.
 */
package com.norravan.softphone.presentation.screens.home.softphone.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

// Shared composable lambdas of the num pad
object ComposableSingletonsNumPadKt {
    /**
     * Shows the add-number drawable at a fixed 24dp, with a fixed text description for
     * accessibility.
     */
    internal val addNumberIcon: @Composable () -> Unit =
        composableLambdaInstance(1811576657, false, @Composable {
            val addNumberResource = painterResource(R.drawable.add_number)
            val description = "Add to contact"

            Icon(
                painter = addNumberResource,
                contentDescription = description,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
        }) as @Composable () -> Unit

    /**
     * The row scope receiver is ignored; the symbol is drawn as 36sp text in the theme's primary
     * text color.
     */
    internal val starKeyLabel: @Composable (RowScope.() -> Unit) =
        composableLambdaInstance(-1037222848, false, @Composable { _: RowScope ->
            Text(
                text = "*",
                color = Theme.colors.primaryTextColor,
                fontSize = 36.sp
            )
        }) as @Composable (RowScope.() -> Unit)

    /**
     * Styled the same as the star label, so both symbol keys look alike.
     */
    internal val hashKeyLabel: @Composable (RowScope.() -> Unit) =
        composableLambdaInstance(443479031, false, @Composable { _: RowScope ->
            Text(
                text = "#",
                color = Theme.colors.primaryTextColor,
                fontSize = 36.sp
            )
        }) as @Composable (RowScope.() -> Unit)
}
