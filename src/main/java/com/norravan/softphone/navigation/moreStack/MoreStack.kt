/*
 * Wraps MoreStackScreens entries in singletons of a sealed class, so code handling the More
 * section's destinations can match them exhaustively in a when expression. Each object's route
 * stores the enum entry itself, and that entry's key supplies the string.
 */
package com.norravan.softphone.navigation.moreStack

import androidx.compose.runtime.Immutable

/**
 * Unlike the Screen-based graphs, route here is an enum entry rather than a string, and the class
 * does not extend Screen.
 */
sealed class MoreStack(val route: MoreStackScreens) {
    @Immutable
    data object More : MoreStack(MoreStackScreens.More)

    @Immutable
    data object Esia : MoreStack(MoreStackScreens.Esia)

    @Immutable
    data object Profile : MoreStack(MoreStackScreens.Profile)

    @Immutable
    data object RoamingCalc : MoreStack(MoreStackScreens.RoamingCalc)

    @Immutable
    data object Telephony : MoreStack(MoreStackScreens.Telephony)

    @Immutable
    data object Showcase : MoreStack(MoreStackScreens.Showcase)

    @Immutable
    data object Assistent : MoreStack(MoreStackScreens.Assistant)

    @Immutable
    data object Redirection : MoreStack(MoreStackScreens.Redirection)

    @Immutable
    data object About : MoreStack(MoreStackScreens.About)

    @Immutable
    data object Language : MoreStack(MoreStackScreens.Language)

    @Immutable
    data object CallingAccount : MoreStack(MoreStackScreens.CallingAccount)

    @Immutable
    data object Permissions : MoreStack(MoreStackScreens.Permissions)

    @Immutable
    data object Additionally : MoreStack(MoreStackScreens.Additionally)

    @Immutable
    data object Support : MoreStack(MoreStackScreens.Support)

    @Immutable
    data object NewIssue : MoreStack(MoreStackScreens.NewIssue)

    @Immutable
    data object KnowledgeBase : MoreStack(MoreStackScreens.KnowledgeBase)
}
