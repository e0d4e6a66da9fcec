/*
 * Holds one shared composable for the account selector list: a horizontal divider in the theme's
 * primary border color, placed as a lazy list item.
 */
package com.norravan.softphone.presentation.screens.home.softphone.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.norravan.softphone.core_ui.theme.Theme

// Shared composable lambdas of the account selector list
object ComposableSingletonsAccountSelectorKt {
    /**
     * Created once and reused, so every divider item gets the same lambda instance; the item scope
     * is ignored.
     */
    internal val accountDivider: @Composable (LazyItemScope.() -> Unit) =
        composableLambdaInstance(-51070413, false, @Composable { _: LazyItemScope ->
            HorizontalDivider(color = Theme.colors.borderColorPrimary)
        }) as @Composable (LazyItemScope.() -> Unit)
}
