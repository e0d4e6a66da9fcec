package com.norravan.softphone.presentation.screens.more.screens.assistent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

/**
 * Each lambda is created once in this object, so every composition passes the same instance
 * instead of a new one. chooseAnotherMessageLabel has a RowScope receiver and can only be used
 * where a Row scope is supplied; addNumberIcon and removeNumberIcon need none. Strings are resolved
 * during composition, so they follow the current locale; icon tints are fixed colours, not theme
 * values.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsAssistant {
    /**
     * Button label.
     *
     * ## Text Content:
     * Uses [R.string.choose_another_message] for localized button label.
     *
     * ## Styling:
     * Medium 18sp font ([Theme.typography.medium18]), center-aligned.
     */
    internal val chooseAnotherMessageLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.choose_another_message),
            textAlign = TextAlign.Center,
            style = Theme.typography.medium18,
        )
    }

    /**
     * Green check icon.
     *
     * ## Icon:
     * Uses Material Icons [Icons.Default.Check].
     *
     * ## Color:
     * Green ([Color.Green]).
     *
     * ## Accessibility:
     * Content description from [R.string.add] for screen readers.
     */
    internal val addNumberIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Check,
            stringResource(R.string.add),
            tint = Color.Green,
        )
    }

    /**
     * Red remove icon.
     *
     * ## Icon:
     * Uses Material Icons [Icons.Default.Remove].
     *
     * ## Color:
     * Red ([Color.Red]).
     *
     * ## Accessibility:
     * Content description from [R.string.remove] for screen readers.
     */
    internal val removeNumberIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Remove,
            stringResource(R.string.remove),
            tint = Color.Red,
        )
    }
}
