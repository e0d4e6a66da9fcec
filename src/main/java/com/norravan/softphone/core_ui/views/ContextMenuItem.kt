/*
 * Pairs a menu label with the action to run when it is chosen.
 */
package com.norravan.softphone.core_ui.views

data class ContextMenuItem(
    val text: String,
    val onClick: () -> Unit
)
