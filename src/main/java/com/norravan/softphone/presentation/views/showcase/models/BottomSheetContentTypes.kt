/*
 * Enumerates seven kinds of content a showcase bottom sheet can show.
 */
package com.norravan.softphone.presentation.views.showcase.models

enum class BottomSheetContentTypes {
    BEAUTY,
    COUNTRY,
    CITY,
    NUMBER,
    NUMBER_TYPE,
    TARIFF,
    DESCRIPTION
}
