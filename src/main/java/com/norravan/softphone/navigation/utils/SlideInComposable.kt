/*
 * Defines left and right slide animations for navigation screens, and a NavGraphBuilder extension
 * that registers a route with them. Going forward slides both screens toward the left, and going
 * back slides them toward the right, each over 500 ms. slideComposable passes all four animations
 * to composable only when isCurrentGraph is true, and passes null for all four otherwise.
 */
package com.norravan.softphone.navigation.utils

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * On forward navigation the new screen enters from the right edge, moving left over a 500 ms tween
 * with the default easing.
 */
val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    {
        slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(500)
        )
    }

/**
 * The screen being left slides out to the left with the same 500 ms timing, so both screens move
 * together.
 */
val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
    slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(500)
    )
}

/**
 * When popping, the screen that is revealed comes back in from the left, moving right.
 */
val popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    {
        slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(500)
        )
    }

/**
 * The popped screen leaves toward the right edge, reversing the forward slide.
 */
val popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
    {
        slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(500)
        )
    }

/**
 * isCurrentGraph defaults to true, so callers get the slides unless they turn them off. deepLinks
 * and arguments default to empty lists.
 */
fun NavGraphBuilder.slideComposable(
    route: String,
    isCurrentGraph: Boolean = true,
    deepLinks: List<NavDeepLink> = emptyList(),
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable() (AnimatedContentScope.(NavBackStackEntry) -> Unit),
) {
    // The arguments are positional, so their order must match composable: route, arguments,
    // deepLinks, enter, exit, popEnter, popExit, content. A null transition leaves this
    // destination without its own animation, so the NavHost's animations apply.
    composable(
        route,
        arguments,
        deepLinks,
        if (isCurrentGraph) enterTransition else null,
        if (isCurrentGraph) exitTransition else null,
        if (isCurrentGraph) popEnterTransition else null,
        if (isCurrentGraph) popExitTransition else null,
        content
    )
}
