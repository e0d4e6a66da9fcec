/*
 * Names which part of the showcase state needs refreshing, from NONE to ALL.
 */
package com.norravan.softphone.presentation.views.showcase.models

enum class TypesOfRefresh {
    NONE,
    ALL,
    CITIES,
    PHONE_NUMBERS,
    TARIFFS,
    CART,
}
