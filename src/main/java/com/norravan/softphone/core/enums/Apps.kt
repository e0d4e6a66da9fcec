/*
 * Gives each app variant a string key, read through the key property.
 */
package com.norravan.softphone.core.enums

enum class Apps(val key: String) {
    KOMPAAS("kompaas"),
    MCN("mcn"),
    DEV("mcnDev"),
    BETA("Beta"),
    KOMPAAS_BETA("kompaasBeta"),
    HUAWEI("Huawei"),
    MCN_BETA("mcnBeta"),
    RUSTORE("Rustore")
}
