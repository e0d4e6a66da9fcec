/*
 * Composable that receives a navigation controller and emits one box sized to fill its parent,
 * painted solid blue, with no children or interaction.
 */
package com.norravan.softphone.presentation.screens.auth.sumsubSignUp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

private const val TAG = "SumsubSignUp"

@Composable
fun SumsubSignUp(navController: NavController) = Box(modifier = Modifier.fillMaxSize().background(Color.Blue))
