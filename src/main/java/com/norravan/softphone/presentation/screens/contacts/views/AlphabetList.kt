/*
 * Draws a right-aligned vertical column of letter titles and turns drags over it into list
 * positions passed to a callback. Layout callbacks store the column height and the height of one
 * letter in remembered state, and the touch handler reads both to find the letter under the
 * finger. The font size also comes from the column height, so the letters render at 0 sp until the
 * first layout pass.
 */
package com.norravan.softphone.presentation.screens.contacts.views

import android.view.MotionEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AlphabetList(
    alphabet: List<AlphabetListItem>, onScrollToLetteer: (index: Int) -> Unit
) {

    val localDensity = LocalDensity.current
    // Holding the size in state makes the letters recompose at the new size once the column has
    // been measured.
    val fontSize: MutableState<TextUnit> = remember { mutableStateOf(0.sp) }
    // Column height in pixels, written by the column's layout callback.
    val wholeScreen = remember { mutableIntStateOf(0) }
    // Height in pixels of one letter; every letter writes here, so it holds whichever was laid out
    // last.
    val wholeSizeOfElement = remember { mutableIntStateOf(0) }

    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {

        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Column(modifier = Modifier
                .fillMaxHeight()
                .padding(end = 7.dp)
                .onGloballyPositioned { layoutCoordinates: LayoutCoordinates ->
                    val rawFontSize = (with(localDensity) { layoutCoordinates.size.height.toSp() })/alphabet.size * 0.7
                    // Caps the size at 13 sp, so the 14 sp example renders at 13 sp.
                    fontSize.value = if(rawFontSize > 13.sp) 13.sp else rawFontSize
                    wholeScreen.intValue = layoutCoordinates.size.height

                }
                .pointerInteropFilter {
                    // maps the touch position to the letter under it; the letters are centered vertically
                    if (it.action == MotionEvent.ACTION_MOVE) {
                        val allAlphabetHeight =
                            wholeSizeOfElement.intValue * alphabet.size
                        // Empty space above the letter block; with a 1000 px column and 20 letters
                        // of 40 px this is (1000 - 800) / 2 = 100.
                        val neetToScrollWhenScrollIsUp =
                            (wholeScreen.intValue - allAlphabetHeight) / 2

                        val top = neetToScrollWhenScrollIsUp
                        val bottom = wholeScreen.intValue - neetToScrollWhenScrollIsUp

                        // Touches in the margin above or below the letters snap to the first or
                        // last letter.
                        if (it.y < top) {
                            onScrollToLetteer(0)
                        } else if (it.y >= bottom) {
                            onScrollToLetteer(alphabet.size - 1)
                        } else {
                            // Position within the list, not the item's index field; y = 250 in the
                            // example gives (250 - 100) / 40 = 3.
                            val itemIndex = (((it.y - top) / wholeSizeOfElement.intValue).toInt())
                            onScrollToLetteer(itemIndex)
                        }
                    }
                    // Returning true for every event, including the down event, keeps later move
                    // events coming to this handler.
                    true
                }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start
            ) {
                alphabet.forEach { item ->
                    Text(
                        item.title, modifier = Modifier.onGloballyPositioned { layoutCoordinates: LayoutCoordinates ->
                            wholeSizeOfElement.intValue = layoutCoordinates.size.height
                        }, style = TextStyle(color = Color(0xFF828282), fontSize = fontSize.value)
                    )
                }
            }
        }
    }
}
