package com.norravan.softphone.presentation.views.showcase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme

// Content of the bottom sheet button preview
internal val bottomSheetButtonMockContent: @Composable RowScope.() -> Unit = {
    MockContent()
}

// Description icon tinted with the secondary icon color
internal val descriptionIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_description),
        contentDescription = "description",
        tint = Theme.colors.secondaryIconColor,
    )
}
