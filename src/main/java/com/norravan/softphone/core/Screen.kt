package com.norravan.softphone.core

/**
 * Sealed, so a when over Screen can be exhaustive with no else branch.
 */
sealed class Screen {
    abstract val route: String
}
