/*
 * Declares four send states, DEFAULT, SENDING, SENDED and ERROR, whose ordinals follow this order.
 */
package com.norravan.softphone.domain.model

enum class SendingStates {
    DEFAULT, SENDING, SENDED, ERROR
}
