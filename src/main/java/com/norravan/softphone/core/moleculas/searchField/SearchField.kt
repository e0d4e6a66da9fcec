/*
 * Renders a single-line search box whose text lives in local Compose state. Each edit and each tap
 * of the clear button update that state and pass the new string to onChangeValue. The clear button
 * appears only while the text is non-empty, and the outline comes from a border modifier instead
 * of the indicator line.
 */
package com.norravan.softphone.core.moleculas.searchField

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

// Отображаемую строку храним локально, каждое изменение и очистка сразу передаются в коллбек
@Composable
fun SearchField(
    value: String,
    onChangeValue: (String) -> Unit,
    enabled: Boolean,
) {
    // value only seeds the state on first composition; remember has no key, so a different value
    // passed in later does not replace the text shown here.
    var textState = remember { mutableStateOf(value) }

    // Reading the state here ties this composable to it, so every edit or clear recomposes the
    // field with the current text.
    var textValue = textState.value

    // Indicators are transparent in every state, so the 1 dp border with the 6 dp rounded clip is
    // the only outline; while disabled, the text color is transparent too, which hides any entered
    // text.
    TextField(
        value = textValue,
        onValueChange = { c ->
            textState.value = c
            onChangeValue(c)
        },
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .border(width = 1.dp, color = Theme.colors.borderColorPrimary),
        enabled = enabled,
        textStyle = Theme.typography.regular14,
        label = null,
        placeholder = {
            Text(
                text = stringResource(id = R.string.textfield_search_placeholder_text)
            )
        },
        leadingIcon = {
            Icon(
                painterResource(id = R.drawable.search_icon),
                contentDescription = null,
                tint = Theme.colors.accentColor
            )
        },
        trailingIcon = {
            if (textState.value.isNotEmpty()) {
                // Clearing sets the text to "" first, so the next recomposition removes this
                // button; the caller gets "" through the same callback used for edits.
                IconButton(
                    onClick = { textState.value = ""; onChangeValue("") },
                    content = {
                        Icon(
                            painterResource(id = R.drawable.search_field_clear_icon),
                            contentDescription = null,
                            tint = Theme.colors.accentColor
                        )
                    }
                )
            }
        },
        isError = false,
        singleLine = true,

        colors = TextFieldDefaults.textFieldColors(
            textColor = Theme.colors.primaryTextColor,
            focusedIndicatorColor = Color.Transparent,
            backgroundColor = Theme.colors.primaryBackgroundColor,
            cursorColor = Theme.colors.primaryTextColor,
            disabledTextColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}
