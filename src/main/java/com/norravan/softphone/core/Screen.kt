package com.norravan.softphone.core

/**
 * Abstract rather than sealed, so the screen groups of the navigation packages can extend it.
 */
abstract class Screen {
    abstract val route: String
}
