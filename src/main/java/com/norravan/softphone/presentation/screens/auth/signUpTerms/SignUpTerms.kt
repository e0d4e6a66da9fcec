/*
 * Composable screen that takes a navigation controller and draws one box filling all available
 * space with a solid blue background and nothing inside.
 */
package com.norravan.softphone.presentation.screens.auth.signUpTerms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

private const val TAG = "SignUpTerms"
@Composable
fun SignUpTerms(navController: NavController) = Box(modifier = Modifier.fillMaxSize().background(Color.Blue))
