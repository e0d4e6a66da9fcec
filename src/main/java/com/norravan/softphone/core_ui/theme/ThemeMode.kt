/*
 * Defines the three theme choices as enum constants: black, light and auto.
 */
package com.norravan.softphone.core_ui.theme

enum class ThemeMode {
    BLACK,
    LIGHT,
    AUTO
}
