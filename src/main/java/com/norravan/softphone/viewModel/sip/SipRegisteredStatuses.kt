/*
 * Five SIP registration states; reordering the entries changes their ordinal values.
 */
package com.norravan.softphone.viewModel.sip

enum class SipRegisteredStatuses {
    REGISTERED,
    UNREGISTER,
    NOT_REGISTER,
    NEED_UNREGISTER,
    DEFAULT
}
