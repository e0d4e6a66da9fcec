/*
 * Whether the first user-data load has succeeded (INIT) or not yet (DEFAULT).
 */
package com.norravan.softphone.viewModel.user

enum class InitStatuses {
    DEFAULT,
    INIT,
}
