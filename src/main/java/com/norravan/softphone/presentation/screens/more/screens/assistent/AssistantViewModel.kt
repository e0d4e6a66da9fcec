package com.norravan.softphone.presentation.screens.more.screens.assistent

/**
 * File-private constant, so other files cannot reference this tag.
 */
private const val TAG = "RedirectionViewModel"
