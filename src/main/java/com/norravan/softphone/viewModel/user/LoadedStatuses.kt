/*
 * DEFAULT before any load, LOADING during a full refresh, LOADED after a successful user fetch.
 */
package com.norravan.softphone.viewModel.user

enum class LoadedStatuses {
    DEFAULT,
    LOADED,
    LOADING
}
