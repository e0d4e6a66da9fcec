/*
 * Shows tariffs as swipeable cards with a row of page dots and reports the tariff on the visible
 * page back to the caller. The pager's page count is read from the tariffs list, and a launched
 * effect watches the list and the current page, calling onTariffChanged whenever the visible
 * tariff is not the very instance held in selectedTariff. An empty list skips the pager and
 * renders one TariffPagerItem with no tariff.
 */
package com.norravan.softphone.presentation.views.showcase

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.domain.repository.showcaseRepository.models.Tariff

@Composable
fun TariffCardsPager(
    modifier: Modifier = Modifier,
    tariffs: List<Tariff>,
    selectedTariff: Tariff?,
    isDarkTheme: Boolean,
    onClick: () -> Unit,
    onTariffChanged: (Tariff) -> Unit,
) {
    // The page count lambda reads tariffs.size, so the pager follows the list's size as it
    // changes.
    val pagerState = rememberPagerState(pageCount = { tariffs.size })

    // Report the tariff on the current page when it differs from the selected one
    LaunchedEffect(tariffs, pagerState.currentPage) {
        // The emptiness check guards the index on an empty list; the comparison is by reference,
        // so an equal but separate object still triggers the callback. With three tariffs, swiping
        // to page 2 calls onTariffChanged(tariffs[2]) unless selectedTariff is that same object.
        // selectedTariff is not an effect key.
        if (tariffs.isNotEmpty() && selectedTariff !== tariffs[pagerState.currentPage]) {
            onTariffChanged(tariffs[pagerState.currentPage])
        }
    }

    if (tariffs.isNotEmpty()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = modifier,
                pageSpacing = 24.dp
            ) { page ->
                TariffPagerItem(
                    isDarkTheme = isDarkTheme,
                    onClick = onClick,
                    tariff = tariffs[page]
                )
            }
            DefaultSpacer(size = SpacerSizes.TERTIARY)

            // Page dots appear only when there is more than one card to swipe between.
            if (tariffs.size > 1) {
                Row(
                    Modifier
                        .height(50.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    repeat(tariffs.size) { iteration ->
                        val color = if (pagerState.currentPage == iteration) Color.DarkGray else Color.LightGray
                        Box(
                            modifier = Modifier
                                .padding(8.dp)
                                .background(color, CircleShape)
                                .size(10.dp)
                        )
                    }
                }
            }
        }
    } else {
        // With no tariffs, one card is drawn with only the theme and click handler.
        TariffPagerItem(
            isDarkTheme = isDarkTheme,
            onClick = onClick
        )
    }
}

/**
 * The empty list in this preview makes it show only the fallback card.
 */
@Composable
fun PreviewTariffCardsPager() {
    TariffCardsPager(
        tariffs = emptyList(),
        selectedTariff = null,
        isDarkTheme = false,
        onClick = { },
        onTariffChanged = { }
    )
}
