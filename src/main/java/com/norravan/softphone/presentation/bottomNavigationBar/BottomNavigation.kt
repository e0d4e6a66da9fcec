/*
 * Draws the bottom tab bar, sliding it in and out as isVisible changes and sending each tab tap to
 * the given nav controller. The current destination picks the slide axis for both enter and exit,
 * and marks which item is selected and shows its selected icon. Items come from
 * BottomNavigationItem in list order, and each tap pops back to the graph's start destination
 * before navigating, so switching tabs does not grow the back stack. The file-level suppression
 * covers the use of LocalRippleTheme, which the ripple library marks as deprecated.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norravan.softphone.presentation.bottomNavigationBar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.norravan.softphone.core_ui.extentions.getNonScaledSp
import com.norravan.softphone.core_ui.theme.OnBackgroundRipple
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.navigation.bottomNavigationNavHost.BottomNavigationScreens

/**
 * A null destination selects no item and takes the vertical slides, because null compared with
 * false is not true.
 */
@Composable
fun BottomNavigationBar(destination: NavDestination?, isVisible : Boolean = true, isDarkTheme : Boolean, bottomNavigationNavController: NavHostController) {
    // Slide sideways when the destination lies outside the home and contacts graphs, vertically otherwise
    val enter = if (destination?.hierarchy?.any { it.route == BottomNavigationScreens.HomeGraph.route || it.route == BottomNavigationScreens.ContactsGraph.route } == false) {
        // The offset is the bar's full width negated, so the bar starts one width off to the left
        // and slides in rightwards.
        slideInHorizontally(
            animationSpec = tween(
                durationMillis = 500
            )
        ) {
            -it
        }
    } else {
        slideInVertically(
            animationSpec = tween(
                durationMillis = 500
            )
        ) {
            // Positive full height starts the bar just below its resting place, so it rises into
            // view.
            it
        }
    }
    // Same test as for enter, so both halves of a transition use one axis; it is worked out again
    // on each recomposition, so a destination change while the bar is hidden sets the axis of the
    // next slide.
    val exit = if (destination?.hierarchy?.any { it.route == BottomNavigationScreens.HomeGraph.route || it.route == BottomNavigationScreens.ContactsGraph.route } == false) {
        // Leaves to the left by its full width, mirroring the horizontal enter.
        slideOutHorizontally(
            animationSpec = tween(
                durationMillis = 500,
            )
        ) { -it }
    } else {
        // Drops down by its full height, mirroring the vertical enter.
        slideOutVertically(
            animationSpec = tween(
                durationMillis = 500
            )
        ) { it }
    }
    // Only content inside this provider uses OnBackgroundRipple, so tab press feedback follows it
    // instead of the surrounding ripple.
    CompositionLocalProvider(LocalRippleTheme provides OnBackgroundRipple) {
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier.background(Color.Transparent),
            enter = enter,
            exit = exit,
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The divider above the bar appears only in dark theme.
                if (isDarkTheme) HorizontalDivider(color = Theme.colors.borderColorPrimary)
                NavigationBar(
                    containerColor = Theme.colors.secondaryBackgroundColor
                ) {
                    // The list is built again on every recomposition of this block, and its order
                    // sets the tab order.
                    val bottomNavigationItems = BottomNavigationItem().bottomNavigationItems()
                    // An item is selected when any graph in the destination's hierarchy has its
                    // route, so a screen nested inside a tab's graph keeps that tab highlighted.
                    bottomNavigationItems.forEach { navigationItem ->
                        val isSelected = if (destination?.hierarchy?.any { it.route == navigationItem.screen.route } == true)
                            true
                        else
                            false
                        NavigationBarItem(
                            selected = isSelected,
                            onClick = {
                                bottomNavigationNavController.navigate(navigationItem.screen.route) {
                                    // Tapping three different tabs in turn leaves only the start
                                    // destination and the last tab on the stack, not all three.
                                    popUpTo(bottomNavigationNavController.graph.findStartDestination().id) {
                                        // Keeps the popped tab's stack and state so a later return
                                        // can bring them back.
                                        saveState = true
                                    }
                                    // History and the SMS graph always open fresh; every other tab
                                    // gets back what saveState kept.
                                    restoreState = navigationItem.screen.route != BottomNavigationScreens.History.route &&
                                            navigationItem.screen != BottomNavigationScreens.SmsGraph
                                    // Tapping the tab already on top does not push a second copy
                                    // of it.
                                    launchSingleTop = true
                                }
                            },
                            icon = {
                                Icon(
                                    painter = painterResource(id = if (isSelected) navigationItem.selectedIcon else navigationItem.icon),
                                    contentDescription = stringResource(navigationItem.label)
                                )
                            },
                            label = {
                                Text(
                                    text = stringResource(navigationItem.label),
                                    style = Theme.typography.regular12
                                        .copy(fontSize = 12.sp.getNonScaledSp()),
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            },
                            colors = NavigationBarItemColors(
                                selectedIconColor = Theme.colors.bottomNavContentColorPrimary,
                                selectedTextColor = Theme.colors.bottomNavContentColorPrimary,
                                selectedIndicatorColor =  Color.Transparent,
                                unselectedIconColor =  Theme.colors.bottomNavContentColorSecondary,
                                unselectedTextColor =  Theme.colors.bottomNavContentColorSecondary,
                                disabledIconColor =  Theme.colors.bottomNavContentColorSecondary,
                                disabledTextColor =  Theme.colors.bottomNavContentColorSecondary
                            )
                        )
                    }
                }
            }
        }
    }
}
