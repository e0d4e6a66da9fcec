/*
 * Shows titled sections in a lazy column, passing each title with its section index to renderTitle
 * and each entry to renderItem.
 */
package com.norravan.softphone.core.organisms.sectionList

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable

@Composable
fun <T> SectionList(
    data: List<SectionListItem<T>>,
    renderItem: @Composable (LazyItemScope.(item: T) -> Unit),
    renderTitle: @Composable (LazyItemScope.(item: String, index: Int) -> Unit),
    state: LazyListState = rememberLazyListState()
) {
    LazyColumn(
        state = state
    ) {
        // Each section is one lazy item that holds its title and then all its rows, so a whole
        // section is composed at once.
        data.mapIndexed { sectionIndex, sectionItem ->
            item {
                renderTitle(sectionItem.title, sectionIndex)
                sectionItem.data.map { dataItem ->
                    renderItem(dataItem)
                }
            }
        }
    }
}
