/*
 * Names three loading states; ordinal and compareTo follow declaration order, DEFAULT first.
 */
package com.norravan.softphone.core.enums

enum class LoadingStates {
    DEFAULT, LOADING, LOADED
}
