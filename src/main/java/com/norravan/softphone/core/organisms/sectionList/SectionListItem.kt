/*
 * Holds one section for SectionList: a title and the entries listed under it.
 */
package com.norravan.softphone.core.organisms.sectionList

data class SectionListItem<T>(
    val title: String,
    val data: List<T>
)
