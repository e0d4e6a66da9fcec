/*
 * Holds one string key per More-section destination; MoreStack objects point at these entries, and
 * the string is read through the entry's key.
 */
package com.norravan.softphone.navigation.moreStack

/**
 * Turning a key back into an entry means scanning entries for a match, since the built-in valueOf
 * looks up by name, not key.
 */
enum class MoreStackScreens(val key: String) {
    More("more_screen"),

    Esia("esia_screen"),

    Profile("profile_screen"),

    RoamingCalc("roaming_calc_screen"),

    Telephony("telephony_screen"),

    Assistant("assistant_screen"),

    Showcase("showcase_screen"),

    Redirection("redirection_screen"),

    About("about_screen"),

    Language("language_screen"),

    CallingAccount("calling_account_screen"),

    Permissions("permissions_screen"),

    Additionally("additionally_screen"),

    Support("support_screen"),

    NewIssue("new_issue_screen"),

    KnowledgeBase("knowledge_base"),

    DevMode("dev_mode_screen")
}
