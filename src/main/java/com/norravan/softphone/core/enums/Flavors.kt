/*
 * Pairs each build flavor with its name string in flavorsName; the value "mcnDev" also appears as
 * the key of Apps.DEV.
 */
package com.norravan.softphone.core.enums

enum class Flavors(val flavorsName: String) {
    STAGE("stage"),
    MCN("mcn"),
    DEV("mcnDev"),
    MCN_BETA("mcnBeta"),
    MCN_RUSTORE("mcnRustore"),
    MCN_BETA_RUSTORE("mcnBetaRustore"),
    MCN_HUAWEI("mcnHuawei"),
    MCN_BETA_HUAWEI("mcnBetaHuawei"),
    KOMPAAS("kompaas"),
    KOMPAAS_BETA("kompaasBeta")
}
