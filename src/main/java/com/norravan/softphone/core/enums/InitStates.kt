/*
 * Names five initialization states; ordinal and compareTo follow declaration order, DEFAULT first.
 */
package com.norravan.softphone.core.enums

enum class InitStates {
    DEFAULT, INIT, NEED_UPDATE, NEED_MORE, ERROR
}
