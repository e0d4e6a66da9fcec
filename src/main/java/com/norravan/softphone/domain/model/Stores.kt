/*
 * Turns store key strings into store entries; a key that matches no entry gives null.
 */
package com.norravan.softphone.domain.model

enum class Stores(val key: String) {
    RU_STORE("rustore"),
    APP_GALLERY("app_gallery"),
    GOOGLE_PLAY("google"),
    APPLE_STORE("apple");
    companion object {
        fun from(store: String): Stores? {
            return  Stores.entries.firstOrNull{
                it.key == store
            }
        }
    }
}
