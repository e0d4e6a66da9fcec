/*
 * Lists the selectable languages, each pairing its name written in that language with its
 * two-letter code.
 */
package com.norravan.softphone.presentation.screens.more.screens.language.models

/**
 * shortName holds ISO 639-1 codes, for example uk for Ukrainian, and the declaration order sets
 * each entry's ordinal.
 */
enum class Languages(val localName: String, val shortName: String) {
    Russian(localName = "Русский", shortName = "ru"),
    English(localName = "English", shortName = "en"),
    French(localName = "Français", shortName = "fr"),
    German(localName = "Deutsch", shortName = "de"),
    Italian(localName = "Italiano", shortName = "it"),
    Spanish(localName = "Español", shortName = "es"),
    Slovak(localName = "Slovenský", shortName = "sk"),
    Hungarian(localName = "Magyar", shortName = "hu"),
    Ukrainian(localName = "Українська", shortName = "uk")
}
