@file:Suppress("DEPRECATION_ERROR")

package com.norravan.softphone.core_ui.views.clickables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview

import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.theme.OnBackgroundRipple
import com.norravan.softphone.core_ui.theme.Theme

/**
 * Блок, отображающий обычную кнопку.
 *
 * ## Acceptance Criteria
 * - Рамки кнопки задаются значением параметра `[buttonSize]`.
 * - Значение параметра `[enabled]` определяет, является ли кнопка кликабельной.
 * - Значение параметра `[secondaryButton]` определяет, является ли кнопка второстепенной.
 *
 * @param modifier Предпочтительный самостоятельный вид.
 * @param buttonSize Размеры кнопки.
 * @param shape Форма кнопки.
 * @param enabled Доступна ли кнопка для клика.
 * @param secondaryButton Является ли кнопка второстепенной.
 * @param onClick Задает действие при нажатии.
 * @param content Визуальное представление кнопки.
 */
@Composable
public fun DefaultButton(
    modifier: Modifier = Modifier,
    buttonSize: ButtonSizes = ButtonSizes.PRIMARY,
    shape: Shape? = null,
    enabled: Boolean = true,
    secondaryButton: Boolean = false,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // Turning off minimum-touch-target enforcement keeps Material3 from enlarging the button, so a
    // height from buttonSize smaller than that minimum is honored. The ripple override applies
    // only inside this block.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false,
        LocalRippleTheme provides OnBackgroundRipple,
    ) {
        val sizedModifier = modifier
            .height(buttonSize.height)
        // Only horizontal padding is set, so vertical padding is zero and the fixed height alone
        // sets the vertical size.
        val paddingValues = PaddingValues(
            horizontal = buttonSize.horizontalPadding,
        )
        // A non-null shape always wins over the corner size in buttonSize.
        val buttonShape = shape
            ?: RoundedCornerShape(buttonSize.shape)
        // Content colors do not depend on secondaryButton. Only the container colors switch
        // between primary and secondary.
        val contentColor = Theme.colors.buttonFilledContentColor
        val disabledContentColor = Theme.colors.buttonFilledDisabledContentColor
        val containerColor = when {
            secondaryButton -> Theme.colors.buttonFilledSecondaryContainerColor
            else -> Theme.colors.buttonFilledContainerColor
        }
        val disabledContainerColor = when {
            secondaryButton -> Theme.colors.buttonFilledDisabledSecondaryContainerColor
            else -> Theme.colors.buttonFilledDisabledContainerColor
        }
        val colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor,
        )

        Button(
            onClick = onClick,
            modifier = sizedModifier,
            enabled = enabled,
            shape = buttonShape,
            colors = colors,
            contentPadding = paddingValues,
        ) {
            content()
        }
    }
}

@Composable
private fun MockContent() {
    // The explicit white color overrides the content color that Button provides, including the
    // disabled content color.
    Text(
        text = "Обычная кнопка",
        color = Color.White,
    )
}

@Preview
@Composable
public fun PreviewDefaultButton() {
    DefaultButton(
        enabled = true,
        onClick = {},
    ) {
        MockContent()
    }
}
