/*
 * Three-state marker for SIP data: reload needed, loaded, or default.
 */
package com.norravan.softphone.viewModel.sip

enum class SipDataStatuses {
    NEED_RELOAD,
    LOADED,
    DEFAULT
}
