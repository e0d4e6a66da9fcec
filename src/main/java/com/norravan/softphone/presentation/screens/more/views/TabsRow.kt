/*
 * Draws the More screen's tabs in a Material 3 TabRow, with the theme's colors, its own indicator
 * and a divider. The caller owns the selection: selectedIndex marks the selected tab, and
 * onTabClick only reports the clicked index. Nothing changes on screen until the caller passes a
 * new selectedIndex.
 */
package com.norravan.softphone.presentation.screens.more.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.presentation.screens.more.models.Tabs

/**
 * The tab row of the More screen. Tabs are shown in the order of the list, and a click passes the
 * tab's index in that list on to onTabClick.
 */
@Composable
fun TabsRow(selectedIndex: Int, tabs: List<Tabs>, onTabClick: (Int) -> Unit) {
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = Modifier.fillMaxWidth(),
        containerColor = Theme.colors.secondaryBackgroundColor,
        indicator = { tabPositions ->
            if (selectedIndex < tabPositions.size) {
                // The indicator is drawn only for an index within the measured tab positions. For
                // example, with three tabs, selectedIndex 3 shows no indicator instead of reading
                // past the end of the list.
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
                    color = Theme.colors.tertiaryTextColor
                )
            }
        },
        divider = {
            HorizontalDivider(color = Theme.colors.borderColorPrimary)
        }
    ) {
        // index is the position in the list, which is also what selectedIndex has to refer to.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedIndex,
                onClick = { onTabClick(index) },
                text = {
                    Text(
                        text = stringResource(tab.labelResourceId),
                        style = Theme.typography.medium14
                    )
                },
                selectedContentColor = Theme.colors.tertiaryTextColor,
                unselectedContentColor = Theme.colors.secondaryTextColor
            )
        }
    }
}
